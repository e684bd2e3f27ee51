/*
 * Dialog listing the context's column records in a Key/Record table filled by ConfigWindow.fill;
 * the context is cast to Frame to own the dialog, so it must be one.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the imported column records.
 */
public class ResultDialog extends JDialog {

	public ResultDialog(AppContext context) {
		super((Frame) context, "Column records");
		DefaultTableModel model = new DefaultTableModel(new Object[] {"Key", "Record"}, 0);
		ConfigWindow.fill(model, context.getColumns());
		getContentPane().add(new JScrollPane(new JTable(model)));
		// Closing disposes the dialog rather than only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
