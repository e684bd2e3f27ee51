/*
 * Checks two things about a date edit component subclass: it installs the UI delegate that
 * UIManager maps to its UI class ID, and setDate reports date property changes only when the value
 * differs.
 */
package com.quasavik.component.date.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import org.junit.jupiter.api.Test;

public class JDateEditComponentTest
{
	public static class TestDateUI extends ComponentUI
	{
		/**
		 * UIManager finds this class by the name registered for the ID and calls this static
		 * factory reflectively, so the class and method must be public.
		 */
		public static ComponentUI createUI(JComponent component)
		{
			return new TestDateUI();
		}
	}

	static class TestDateComponent extends JDateEditComponent
	{
		public String getUIClassID()
		{
			return "TestDateUI";
		}

		/**
		 * Exposes the protected ui field, which is already set once the constructor returns.
		 */
		ComponentUI getInstalledUI()
		{
			return this.ui;
		}
	}

	@Test
	void takesTheUiDelegateRegisteredUnderItsUiClassId()
	{
		UIManager.put("TestDateUI", TestDateUI.class.getName());
		assertInstanceOf(TestDateUI.class, new TestDateComponent().getInstalledUI());
	}

	@Test
	void settingTheDateFiresTheDatePropertyOnlyWhenItChanges()
	{
		UIManager.put("TestDateUI", TestDateUI.class.getName());
		final TestDateComponent component = new TestDateComponent();
		final Vector<PropertyChangeEvent> events = new Vector<PropertyChangeEvent>();
		component.addPropertyChangeListener(JDateEditComponent.DATE_PROPERTY, events::add);
		final Date date = new Date(0L);
		component.setDate(date);
		// An equal but distinct Date fires nothing, so only the first set and the set to null make
		// up the two events.
		component.setDate(new Date(0L));
		component.setDate(null);
		assertEquals(2, events.size());
		assertEquals(null, events.get(0).getOldValue());
		assertEquals(date, events.get(0).getNewValue());
		assertEquals(date, events.get(1).getOldValue());
		assertEquals(null, events.get(1).getNewValue());
	}
}
