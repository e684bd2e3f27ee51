/*
 * Stand-in for the message logger of gov.nasa.gsfc.util (stubs/), which no registry
 * serves: an error goes to stderr and, when asked, into a message dialog.
 */
package gov.nasa.gsfc.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageLogger {

	private static final MessageLogger instance = new MessageLogger();

	public static MessageLogger getInstance() {
		return instance;
	}

	public void writeError(Component parent, String message, boolean showDialog) {
		writeError(parent, message, showDialog, null);
	}

	public void writeError(Component parent, String message, boolean showDialog, Throwable cause) {
		System.err.println("Error: " + message);
		if (cause != null) {
			cause.printStackTrace();
		}
		if (showDialog) {
			JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
