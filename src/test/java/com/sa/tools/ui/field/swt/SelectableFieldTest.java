/*
 * Tests SelectableField's chooser dialog by scheduling a timer that waits for the dialog shell,
 * gathers every control in it, and then drives it by firing SWT events on its buttons, lists and
 * search box. The dialog opens when the field's control, or a trigger composite, gets a Selection
 * event. The scripted steps run from the timer before that event call returns. They record what
 * they see into a buffer and press OK, and the test then checks the recorded text and the field's
 * value. The helpers share the dialog and controls fields, so onDialog must be called before the
 * event that opens the dialog.
 */
package com.sa.tools.ui.field.swt;

import static org.junit.Assert.*;

import com.sa.tools.GuiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class SelectableFieldTest {

	/**
	 * Depth-first walk that adds each child before its own children. The list therefore follows
	 * widget tree order, which list(n) and the search box lookup depend on.
	 */
	private static void collect(Composite c, List found) {
		Control[] children = c.getChildren();
		for (int i = 0; i < children.length; i++) {
			found.add(children[i]);
			if (children[i] instanceof Composite) collect((Composite) children[i], found);
		}
	}

	private Shell dialog;
	/**
	 * Filled by onDialog with every control of the dialog, in the order collect visits them.
	 */
	private List controls = new ArrayList();

	/**
	 * Returns the first collected control of the given type whose tooltip equals the given one. A
	 * null tooltip matches any control, so find(CLabel.class, null) gives the first CLabel.
	 * Returns null when nothing matches, and click would then throw a NullPointerException.
	 */
	private Control find(Class type, String tooltip) {
		for (Object o : controls) {
			Control c = (Control) o;
			if (type.isInstance(c) && (tooltip == null || tooltip.equals(c.getToolTipText()))) return c;
		}
		return null;
	}

	private org.eclipse.swt.widgets.List list(int n) {
		int i = 0;
		for (Object o : controls) {
			// i grows only for List controls, so n counts lists only: list(0) is the first list
			// collected, holding the choices still offered, and list(1) is the second, holding the
			// chosen ones.
			if (o instanceof org.eclipse.swt.widgets.List && i++ == n) return (org.eclipse.swt.widgets.List) o;
		}
		return null;
	}

	private void click(String tooltip) {
		find(Button.class, tooltip).notifyListeners(SWT.Selection, new Event());
	}

	/** Whether the control is at least as wide as the text. */
	private static boolean fits(Control c, String text) {
		// The GC measures the text in the control's font; it holds native resources, so it is
		// disposed right after use.
		GC gc = new GC(c);
		int width = gc.textExtent(text).x;
		gc.dispose();
		return c.getSize().x >= width;
	}

	/** Once the dialog shows, collects its controls and runs the steps. */
	private void onDialog(final Runnable steps) {
		final Display display = Display.getDefault();
		// Polls every 300 ms: while GuiHelper.dialogShell() returns null, the same runnable
		// schedules itself again, so the steps run only once a dialog shell exists.
		display.timerExec(300, new Runnable() {
			public void run() {
				dialog = GuiHelper.dialogShell();
				if (dialog == null) {
					display.timerExec(300, this);
					return;
				}
				collect(dialog, controls);
				steps.run();
			}
		});
	}

	private void ok() {
		for (Object o : controls) {
			// Fires Selection on every button labelled with the JFace OK label, not just the first
			// one.
			if (o instanceof Button && IDialogConstants.OK_LABEL.equals(((Button) o).getText())) ((Button) o).notifyListeners(SWT.Selection, new Event());
		}
	}

	private String items(int n) {
		return Arrays.asList(list(n).getItems()).toString();
	}

	@Test
	public void itemsMoveBetweenTheListsAndOkReturnsTheChosenOnes() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			final SelectableField field = new SelectableField("Hosts", shell, Arrays.asList(new Choice("g", "Gamma"),
					new Choice("a", "Alpha"), new Choice("d", "Delta"), new Choice("b", "Beta")));
			// With nullable off and nothing chosen, getValue throws a VerifierException whose
			// message is the field label followed by "must not be empty".
			field.setNullable(false);
			try {
				field.getValue();
				fail();
			} catch (VerifierException e) {
				assertEquals("Hosts must not be empty", e.getMessage());
			}

			final StringBuffer seen = new StringBuffer();
			onDialog(new Runnable() {
				public void run() {
					MultiSelectDialog msd = (MultiSelectDialog) dialog.getData();
					msd.setMessage("Choose the hosts");
					CLabel title = (CLabel) find(CLabel.class, null);
					// Appends the title text and whether the CLabel is wide enough for it, giving
					// "Choose the hoststrue".
					seen.append(title.getText()).append(fits(title, title.getText()));
					msd.setErrorMessage("No host chosen");
					Text error = (Text) find(Text.class, "No host chosen");
					seen.append(error.getText()).append(fits(error, error.getText()));
					msd.setErrorMessage(null);
					// The window text is "Select". List 0 shows all four choices sorted by label
					// and list 1 is empty, as the expected string shows.
					seen.append(dialog.getText()).append(items(0)).append(items(1));

					Text search = null;
					for (Object o : controls) {
						// Keeps the last Text without READ_ONLY in collection order.
						if (o instanceof Text && (((Text) o).getStyle() & SWT.READ_ONLY) == 0) search = (Text) o;
					}
					search.setText("ga");
					Event key = new Event();
					key.character = 'a';
					// After "ga" is typed, the KeyUp selects Gamma in list 0, completes the text
					// to "Gamma" and enables Add, recorded as "[Gamma]Gammatrue".
					search.notifyListeners(SWT.KeyUp, key);
					seen.append(Arrays.asList(list(0).getSelection())).append(search.getText()).append(find(Button.class, "Add").getEnabled());

					// Add moves Gamma to list 1, giving [Alpha, Beta, Delta][Gamma]. Add all moves
					// the rest, and list 1 stays sorted. Remove all empties list 1 again.
					click("Add");
					seen.append(items(0)).append(items(1));
					click("Add all");
					seen.append(items(0)).append(items(1));
					click("Remove all");
					seen.append(items(0)).append(items(1));
					// Indices 1 and 2 of [Alpha, Beta, Delta, Gamma] are Beta and Delta. After
					// Add, list 1 is [Beta, Delta], and removing its index 1 sends Delta back,
					// leaving only Beta chosen.
					list(0).setSelection(new int[] {1, 2});
					click("Add");
					list(1).setSelection(1);
					click("Remove");
					seen.append(items(0)).append(items(1));
					assertNotNull(((Button) find(Button.class, "Add")).getImage());
					ok();
				}
			});
			// The dialog opens inside this call, and the scheduled steps finish and press OK
			// before it returns, so the assertions below see their results.
			field.getControl().notifyListeners(SWT.Selection, new Event());

			assertEquals("Choose the hoststrueNo host chosentrueSelect[Alpha, Beta, Delta, Gamma][]"
					+ "[Gamma]Gammatrue"
					+ "[Alpha, Beta, Delta][Gamma]"
					+ "[][Alpha, Beta, Delta, Gamma]"
					+ "[Alpha, Beta, Delta, Gamma][]"
					+ "[Alpha, Delta, Gamma][Beta]", seen.toString());
			assertTrue(dialog.isDisposed());
			// Pressing OK sets the field's value to the choices left in list 1, and it also
			// disposes the dialog.
			assertEquals(Arrays.asList(new Choice("b", "Beta")), field.getValue());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void fieldsWithoutChoicesKeepWhatIsChosen() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			// A field built with a style and no choice list keeps the list passed to setValue, and
			// getValue returns an equal list.
			SelectableField plain = new SelectableField("Hosts", shell, SWT.NONE);
			plain.setValue(Arrays.asList(new Choice("a", "Alpha")));
			assertEquals(Arrays.asList(new Choice("a", "Alpha")), plain.getValue());

			Composite trigger = new Composite(shell, SWT.NONE);
			// This field is given the composite as parent. A Selection on that composite opens the
			// dialog with the current value in list 1, so removing Alpha leaves only Beta.
			SelectableField field = new SelectableField("Hosts", trigger);
			field.setValue(Arrays.asList(new Choice("a", "Alpha"), new Choice("b", "Beta")));
			onDialog(new Runnable() {
				public void run() {
					list(1).setSelection(0);
					click("Remove");
					ok();
				}
			});
			trigger.notifyListeners(SWT.Selection, new Event());
			assertEquals(Arrays.asList(new Choice("b", "Beta")), field.getValue());
		} finally {
			shell.dispose();
		}
	}
}
