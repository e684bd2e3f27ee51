package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Starts the program and finds its windows and components, as a user would see them. */
class Ui {

	/** Starts the program on a fresh copy of the shipped data file and returns its main window. */
	static MainWindow start(File dir) throws Exception {
		File data = new File(dir, "records.xml");
		Main.main(new String[] {data.getPath()});
		return (MainWindow) waitFor(MainWindow.class);
	}

	static void closeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	static <T> T edt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/** Waits for a showing window of the class. */
	static Window waitFor(Class<? extends Window> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	/** Waits for the error dialog, closes it and returns its message. */
	static String closeErrorDialog() throws Exception {
		JDialog dialog = (JDialog) waitFor(JDialog.class);
		String message = all(dialog, javax.swing.JOptionPane.class).get(0).getMessage().toString();
		edt(() -> {
			dialog.dispose();
			return null;
		});
		return message;
	}

	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}

	/** The plain JButtons, in the order they were added (no combo arrows, no subclasses). */
	static List<JButton> plainButtons(Container root) {
		List<JButton> plain = all(root, JButton.class);
		plain.removeIf(b -> b.getClass() != JButton.class);
		return plain;
	}

	static AbstractButton button(Container root, String text) {
		for (AbstractButton b : all(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
