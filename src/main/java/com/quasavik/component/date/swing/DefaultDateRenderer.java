package com.quasavik.component.date.swing;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;

// The picker's default renderer: a label showing the day of the month, in the calendar's
// colours, swapped for the selected date.
public class DefaultDateRenderer extends JLabel implements DateRenderer
{
	protected final Calendar calendar = Calendar.getInstance();

	public DefaultDateRenderer()
	{
		this.setOpaque(true);
		this.setHorizontalAlignment(CENTER);
	}

	public Component getDateRendererComponent(JComponent calendarComponent, Date date, boolean isSelected)
	{
		this.calendar.setTime(date);
		this.setText(Integer.toString(this.calendar.get(Calendar.DAY_OF_MONTH)));
		this.setFont(calendarComponent.getFont());
		this.setBackground(isSelected ? calendarComponent.getForeground() : calendarComponent.getBackground());
		this.setForeground(isSelected ? calendarComponent.getBackground() : calendarComponent.getForeground());
		return this;
	}
}
