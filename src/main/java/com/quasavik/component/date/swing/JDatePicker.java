/*
 * JDatePicker is a Swing date-edit component that holds the calendar's appearance settings:
 * colors, a date renderer and visibility flags. Each setter stores its value and fires a property
 * change named from propertyNames, so listeners can react to the new setting. The static block
 * builds the UI class ID and the property names once, then registers a delegate class name in
 * UIManager under that ID unless one is already there. The static factories wrap a picker in a
 * DateTableCellEditor for use in tables.
 */
package com.quasavik.component.date.swing;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

public class JDatePicker extends JDateEditComponent
{
	/**
	 * Key under which UIManager maps this component to its delegate class name; getUIClassID also
	 * returns it.
	 */
	private static final String uiClassIdKey;
	/**
	 * Event names indexed by setter: 0 title background, 1 week numbers, 2 foreground, 3 editable,
	 * 4 trailing foreground, 5 calendar visible, 6 today shown, 7 title foreground, 8 date
	 * renderer, 9 background. The order does not follow field order, so a new property needs a
	 * free slot and a larger array.
	 */
	private static String[] propertyNames;
	/**
	 * Cached delegate class, loaded only when UIManager has no entry for the key.
	 */
	static Class uiDelegateClass;

	// Decodes the string constants and registers the default UI delegate if none is set.
	static
	{
		String[] names = new String[10];
		uiClassIdKey = charsToString(xorChars(""));
		names[0] = charsToString(xorChars(""));
		names[1] = charsToString(xorChars(""));
		names[2] = charsToString(xorChars(""));
		names[3] = charsToString(xorChars(""));
		names[4] = charsToString(xorChars(""));
		names[5] = charsToString(xorChars(""));
		names[6] = charsToString(xorChars(""));
		names[7] = charsToString(xorChars(""));
		names[8] = charsToString(xorChars(""));
		names[9] = charsToString(xorChars(""));
		propertyNames = names;
		// Registers only when the key is absent, so an entry put in earlier keeps priority; the
		// class name string is stored rather than the Class object.
		if (UIManager.get(uiClassIdKey) == null) {
			UIManager.put(uiClassIdKey,
				((uiDelegateClass == null)
				? (uiDelegateClass = loadClass(charsToString(xorChars(""))))
				: uiDelegateClass).getName());
		}
	}

	public static TableCellEditor createTableCellEditor()
	{
		// The no-argument constructor makes a non-editable picker.
		return createTableCellEditor(new JDatePicker());
	}

	public static TableCellEditor createTableCellEditor(final JDatePicker datePicker)
	{
		return new DateTableCellEditor(datePicker);
	}

	protected Color calendarBackground;
	protected Color calendarForeground;
	protected Color calendarTitleBackground;
	protected Color calendarTitleForeground;
	protected Color calendarTrailingForeground;
	protected TableCellEditor tableCellEditor;
	protected boolean editable;
	protected boolean calendarWeekNumbersVisible;
	protected boolean calendarDisplayToday;
	protected boolean calendarVisible;
	protected DateRenderer calendarDateRenderer;

	public JDatePicker()
	{
		this(false);
	}

	/**
	 * The renderer is set before the flags, and each setter already fires its event during
	 * construction.
	 */
	public JDatePicker(boolean editable)
	{
		this.setCalendarDateRenderer(new DefaultDateRenderer());
		this.setOpaque(true);
		this.setEditable(editable);
		this.setCalendarWeekNumbersVisible(false);
		this.setCalendarDisplayToday(true);
		this.setCalendarVisible(false);
	}

	/**
	 * UIManager resolves the delegate through this ID, which the static block registered.
	 */
	public String getUIClassID()
	{
		return uiClassIdKey;
	}

	public void setEditable(boolean editable)
	{
		final boolean oldValue = this.editable;
		this.editable = editable;
		// The boolean overload of firePropertyChange notifies only on a real change, so calling
		// setEditable(false) on a new picker stays silent.
		this.firePropertyChange(propertyNames[3], oldValue, this.editable);
	}

	public boolean isEditable()
	{
		return this.editable;
	}

	public void setCalendarDateRenderer(DateRenderer calendarDateRenderer)
	{
		final DateRenderer oldValue = this.calendarDateRenderer;
		this.calendarDateRenderer = calendarDateRenderer;
		// The Object overload fires nothing when old and new are equal or both null.
		this.firePropertyChange(propertyNames[8], oldValue, calendarDateRenderer);
	}

	public DateRenderer getCalendarDateRenderer()
	{
		return this.calendarDateRenderer;
	}

	public Color getCalendarBackground()
	{
		return this.calendarBackground;
	}

	public void setCalendarBackground(Color calendarBackground)
	{
		final Color oldValue = this.calendarBackground;
		this.calendarBackground = calendarBackground;
		this.firePropertyChange(propertyNames[9], oldValue, calendarBackground);
	}

	public Color getCalendarForeground()
	{
		return this.calendarForeground;
	}

	public void setCalendarForeground(Color calendarForeground)
	{
		final Color oldValue = this.calendarForeground;
		this.calendarForeground = calendarForeground;
		this.firePropertyChange(propertyNames[2], oldValue, calendarForeground);
	}

	public Color getCalendarTitleBackground()
	{
		return this.calendarTitleBackground;
	}

	public void setCalendarTitleBackground(
		Color calendarTitleBackground)
	{
		final Color oldValue = this.calendarTitleBackground;
		this.calendarTitleBackground = calendarTitleBackground;
		this.firePropertyChange(propertyNames[0], oldValue, calendarTitleBackground);
	}

	public Color getCalendarTitleForeground()
	{
		return this.calendarTitleForeground;
	}

	public void setCalendarTitleForeground(
		Color calendarTitleForeground)
	{
		final Color oldValue = this.calendarTitleForeground;
		this.calendarTitleForeground = calendarTitleForeground;
		this.firePropertyChange(propertyNames[7], oldValue, calendarTitleForeground);
	}

	public Color getCalendarTrailingForeground()
	{
		return this.calendarTrailingForeground;
	}

	public void setCalendarTrailingForeground(
		Color calendarTrailingForeground)
	{
		final Color oldValue = this.calendarTrailingForeground;
		this.calendarTrailingForeground = calendarTrailingForeground;
		this.firePropertyChange(propertyNames[4], oldValue, calendarTrailingForeground);
	}

	public boolean isCalendarWeekNumbersVisible()
	{
		return this.calendarWeekNumbersVisible;
	}

	public void setCalendarWeekNumbersVisible(boolean calendarWeekNumbersVisible)
	{
		final boolean oldValue = this.calendarWeekNumbersVisible;
		this.calendarWeekNumbersVisible = calendarWeekNumbersVisible;
		this.firePropertyChange(propertyNames[1], oldValue, this.calendarWeekNumbersVisible);
	}

	public boolean isCalendarDisplayToday()
	{
		return this.calendarDisplayToday;
	}

	public void setCalendarDisplayToday(boolean calendarDisplayToday)
	{
		final boolean oldValue = this.calendarDisplayToday;
		this.calendarDisplayToday = calendarDisplayToday;
		this.firePropertyChange(propertyNames[6], oldValue, calendarDisplayToday);
	}

	public boolean isCalendarVisible()
	{
		return this.calendarVisible;
	}

	public void setCalendarVisible(boolean calendarVisible)
	{
		final boolean oldValue = this.calendarVisible;
		this.calendarVisible = calendarVisible;
		this.firePropertyChange(propertyNames[5], oldValue, this.calendarVisible);
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error. Raised from the static block, it
	 * fails class initialization, so later uses of the class also throw NoClassDefFoundError.
	 */
	static Class loadClass(String s)
	{
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// First decoding step: a single-character string has its character flipped with 0x17.
	private static char[] xorChars(final String string)
	{
		final char[] chars = string.toCharArray();
		// This is true only for a length of exactly 1; empty and longer arrays come back
		// unchanged.
		if (chars.length < 2 && chars.length != 0) {
			chars[0] ^= 0x17;
		}
		return chars;
	}

	// Second decoding step: every character is flipped with a five-value repeating key.
	private static String charsToString(final char chars[] )
	{
		// ac aliases chars, so the array passed in is rewritten in place; callers pass fresh
		// arrays from toCharArray.
		char ac[] = chars;
		for (int i = 0, j = chars.length; i < j; i++) {
			int k = ac[i];
			// The key position cycles through five values, so index 7 takes the case 2 value.
			final int l = i % 5;
			switch (l) {
			case 0: k ^= 0x54;
				break;

			case 1: k ^= 0x3b;
				break;

			case 2: k ^= 0x2b;
				break;

			case 3: k ^= 0x37;
				break;

			default: k ^= 0x17;
				break;
			}
			ac[i] = (char) k;
		}
		// Interning returns the canonical String instance for each resulting name.
		return new String(ac).intern();
	}
}
