package com.quasavik.component.date.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

// The picker registers its UI delegate under a class name that is a blank string, so the class
// cannot load here. DateTableCellEditor takes a JDatePicker, which therefore cannot be made: the
// editor is not tested through a picker, and no stand-in picker is faked.
class JDatePickerTest
{
	@Test
	void pickerAndItsTableEditorFailOnTheBlankUiClassName()
	{
		// First use: the static block's loadClass of the blank name throws its own error, unwrapped.
		final NoClassDefFoundError first = assertThrows(NoClassDefFoundError.class, () -> new JDatePicker());
		assertEquals("", first.getMessage());
		assertNull(first.getCause());
		// From then on the class is unusable; the error records the failed initialisation.
		final NoClassDefFoundError later = assertThrows(NoClassDefFoundError.class, () -> JDatePicker.createTableCellEditor());
		assertInstanceOf(ExceptionInInitializerError.class, later.getCause());
	}
}
