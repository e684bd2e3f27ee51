package com.quasavik.component.date.swing;

import java.awt.Component;
import java.util.Date;

import javax.swing.JComponent;

// How a calendar draws one of its dates: it asks for a component and paints it in the date's cell.
public interface DateRenderer
{
	Component getDateRendererComponent(JComponent calendar, Date date, boolean isSelected);
}
