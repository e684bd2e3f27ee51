package com.quasavik.component.date.swing;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

// The base of the date components: holds the date being edited and takes its UI delegate
// from the class registered under the component's UI class id.
public abstract class JDateEditComponent extends JComponent
{
	public static final String DATE_PROPERTY = "date";

	protected Date date;

	protected JDateEditComponent()
	{
		this.updateUI();
	}

	public void updateUI()
	{
		this.setUI(UIManager.getUI(this));
	}

	public Date getDate()
	{
		return this.date;
	}

	public void setDate(Date date)
	{
		final Date oldValue = this.date;
		this.date = date;
		this.firePropertyChange(DATE_PROPERTY, oldValue, date);
	}
}
