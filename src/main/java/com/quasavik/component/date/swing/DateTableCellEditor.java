package com.quasavik.component.date.swing;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

// Edits a table cell's date through a date picker: the picker is the editing component, and
// editing stops as soon as the picker's date changes.
public class DateTableCellEditor extends AbstractCellEditor implements TableCellEditor, PropertyChangeListener
{
	protected final JDatePicker datePicker;

	public DateTableCellEditor(JDatePicker datePicker)
	{
		this.datePicker = datePicker;
		datePicker.addPropertyChangeListener(JDateEditComponent.DATE_PROPERTY, this);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.datePicker.setDate((Date) value);
		return this.datePicker;
	}

	public Object getCellEditorValue()
	{
		return this.datePicker.getDate();
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		this.stopCellEditing();
	}
}
