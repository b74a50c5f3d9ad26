/*
 * Tests the SWT field wrappers: each field builds its control in the shell, setValue writes a
 * value into the widget, and getValue reads the text back, runs its verifiers and returns a typed
 * value or throws VerifierException with a message. A fresh shell with a GridLayout is made before
 * each test and disposed after it, taking every field's widgets with it. refuses and typed put raw
 * text into the widget and then call getValue. GenericGuiField picks its inner field from a type
 * constant and is checked the same way, and SWTCombo's key lookup and GridComposite's inner
 * composites are checked at the end.
 */
package com.sa.tools.ui.field.swt;

import static org.junit.Assert.*;

import com.sa.tools.ui.GridComposite;
import com.sa.tools.ui.field.SWTCombo;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FieldsTest {

	private Shell shell;

	@Before
	public void openShell() {
		shell = new Shell(Display.getDefault());
		shell.setLayout(new GridLayout());
	}

	@After
	public void disposeShell() {
		shell.dispose();
	}

	/** Types the text into the field's widget and asserts that getValue refuses it with the message. */
	private static void refuses(IField field, String text, String message) {
		((Text) field.getWidget()).setText(text);
		try {
			field.getValue();
			// Names the text that was wrongly accepted.
			fail(text);
		} catch (VerifierException e) {
			assertEquals(message, e.getMessage());
		}
	}

	private static Object typed(IField field, String text) throws VerifierException {
		((Text) field.getWidget()).setText(text);
		return field.getValue();
	}

	/**
	 * Each Choice pairs a key with the label shown; the combo and radio tests share the list.
	 */
	private static final List CHOICES = Arrays.asList(new Choice("a", "Alpha"), new Choice("b", "Beta"));

	@Test
	public void textChoiceAndCheckFields() throws Exception {
		TextField text = new TextField("Name", shell, SWT.BORDER);
		text.addVerifier(new LengthVerifier(2, 4));
		text.setValue("abc");
		assertEquals("abc", ((Text) text.getControl()).getText());
		assertEquals("abc", text.getValue());
		// Added verifiers run inside getValue, so the five-character text is refused there.
		refuses(text, "abcde", "Enter from 2 to 4 characters");

		PasswordField password = new PasswordField("Password", shell, SWT.NONE);
		// The password style bit is set even though SWT.NONE was passed.
		assertTrue((password.getControl().getStyle() & SWT.PASSWORD) != 0);
		password.setValue("secret");
		assertEquals("secret", password.getValue());

		CheckField check = new CheckField("Active", shell, SWT.NONE);
		check.setValue(Boolean.TRUE);
		assertEquals(Boolean.TRUE, check.getValue());
		// A value that is not a Boolean clears the box.
		check.setValue("yes");
		assertEquals(Boolean.FALSE, check.getValue());

		// The style is passed through, so without READ_ONLY the combo stays editable.
		assertEquals(0, new ComboField("Kind", shell, SWT.DROP_DOWN).getControl().getStyle() & SWT.READ_ONLY);
		ComboField combo = new ComboField("Kind", shell, SWT.READ_ONLY, CHOICES);
		// setValue takes a key and shows its label; getValue returns the key.
		combo.setValue("b");
		assertEquals("Beta", ((Combo) combo.getControl()).getText());
		assertEquals("b", combo.getValue());
		// An unknown key leaves nothing selected, which reads as null while the field is nullable.
		combo.setValue("none");
		assertNull(combo.getValue());
		// Once the field is not nullable, an empty choice fails with a message naming the field's
		// label.
		combo.setNullable(false);
		try {
			combo.getValue();
			fail();
		} catch (VerifierException e) {
			assertEquals("Kind must not be empty", e.getMessage());
		}

		RadioField radio = new RadioField("Size", shell, SWT.NONE, CHOICES);
		radio.setValue("a");
		assertTrue(radio.getRadio("a").getSelection());
		assertEquals("a", radio.getValue());
		// null clears every radio button.
		radio.setValue(null);
		assertNull(radio.getValue());
	}

	@Test
	public void numberFieldsReturnTypedValues() throws Exception {
		DecimalField decimal = new DecimalField("Rate", shell, SWT.NONE);
		decimal.setValue(Double.valueOf(2.5));
		assertEquals(Double.valueOf(2.5), decimal.getValue());
		decimal.setMax(10);
		// After setMax the range message starts at 0.0, the default minimum.
		refuses(decimal, "11", "Enter a number from 0.0 to 10.0");
		refuses(decimal, "", "Enter a decimal number, e.g. 12.5");
		// With the extra true argument an empty text yields 0 instead of an error.
		assertEquals(Double.valueOf(0), typed(new DecimalField("Rate", shell, SWT.NONE, true), ""));

		FloatField floats = new FloatField("Ratio", shell, SWT.NONE);
		floats.setValue(Float.valueOf(1.5f));
		assertEquals(Float.valueOf(1.5f), floats.getValue());
		// Only a dot is accepted as the decimal separator.
		refuses(floats, "1,5", "Enter a decimal number, e.g. 12.5");

		LongField longs = new LongField("Size", shell, SWT.NONE);
		// A value beyond the int range round-trips as a Long.
		longs.setValue(Long.valueOf(20000000000L));
		assertEquals(Long.valueOf(20000000000L), longs.getValue());
		// A minus sign is not a digit, so negatives are refused here.
		refuses(longs, "-1", "Enter digits only");
		assertEquals(Long.valueOf(0), typed(new LongField("Size", shell, SWT.NONE, true), ""));

		ShortField shorts = new ShortField("Count", shell, SWT.NONE);
		shorts.setValue(Short.valueOf((short) 7));
		assertEquals(Short.valueOf((short) 7), shorts.getValue());
		shorts.setMax(100);
		refuses(shorts, "101", "Enter a whole number from 0 to 100");
		// With these two extra arguments a negative value is accepted.
		assertEquals(Short.valueOf((short) -5), typed(new ShortField("Offset", shell, SWT.NONE, false, true), "-5"));

		PortField port = new PortField("Port", shell, SWT.NONE);
		// The port is kept as a short, so -1 has the bit pattern of 65535 and is shown unsigned;
		// reading it back gives -1 again.
		port.setValue(Short.valueOf((short) -1));
		assertEquals("65535", ((Text) port.getWidget()).getText());
		assertEquals(Short.valueOf((short) -1), port.getValue());
		assertEquals(Short.valueOf((short) 8080), typed(port, "8080"));
		refuses(port, "65536", "Enter a whole number from 0 to 65535");
		// With the extra true argument an empty port reads as null.
		assertNull(typed(new PortField("Port", shell, SWT.NONE, true), ""));

		MacAddressField mac = new MacAddressField("MAC", shell, SWT.NONE);
		// The long's six low bytes are shown as upper-case hex pairs separated by colons; parsing
		// also takes lower case, so ff as the first pair gives 0xFF1A2B3C4D5E.
		mac.setValue(Long.valueOf(0x001A2B3C4D5EL));
		assertEquals("00:1A:2B:3C:4D:5E", ((Text) mac.getWidget()).getText());
		assertEquals(Long.valueOf(0xFF1A2B3C4D5EL), typed(mac, "ff:1a:2b:3c:4d:5e"));
		// Too few pairs fail with the verifier's own message.
		refuses(mac, "00:1A", new MacAddressVerifier().getMessage());
	}

	@Test
	public void listAndPathFields() throws Exception {
		// List fields check each comma-separated item with the single-value rule and return the
		// text unchanged.
		assertEquals("80,443", typed(new PortListField("Ports", shell, SWT.NONE), "80,443"));
		// One item out of range fails the whole list.
		refuses(new PortListField("Ports", shell, SWT.NONE), "80,70000", "Enter a whole number from 0 to 65535");
		assertEquals("1,2", typed(new LongListField("Ids", shell, SWT.NONE), "1,2"));
		refuses(new ShortListField("Ids", shell, SWT.NONE), "1,x", "Enter digits only");
		assertEquals("a,b", typed(new TextListField("Names", shell, SWT.NONE), "a,b"));
		assertEquals("1.5,2", typed(new FloatListField("Rates", shell, SWT.NONE), "1.5,2"));

		FilePathField dir = new FilePathField("Directory", shell, SWT.NONE);
		dir.setValue("/tmp");
		assertEquals("/tmp", dir.getValue());
		// Verifiers added later apply to the path as well.
		dir.addVerifier(new LengthVerifier(1, 3));
		refuses(dir, "/tmp", "Enter from 1 to 3 characters");
		FilenameField file = new FilenameField("File", shell, SWT.NONE);
		// null is shown as an empty text and read back as "".
		file.setValue(null);
		assertEquals("", file.getValue());
	}

	@Test
	public void swtComboAndGridComposite() {
		SWTCombo combo = new SWTCombo(shell, SWT.READ_ONLY);
		// Items keep insertion order, so k1, added second, sits at index 1.
		combo.add("k2", "beta");
		combo.add("k1", "alpha");
		combo.setSelectedIndex("k1");
		assertEquals(1, combo.getCombo().getSelectionIndex());
		// Sorting orders items by label and the key mapping follows, so k1 is found at index 0
		// afterwards.
		combo.sort();
		assertEquals("alpha", combo.getCombo().getItem(0));
		combo.setSelectedIndex("k1");
		assertEquals(0, combo.getCombo().getSelectionIndex());
		assertEquals("k1", combo.getSelectedIndex());

		GridComposite grid = new GridComposite(shell);
		// GridComposite holds two direct children: context with two columns and buttons with five.
		assertSame(grid, grid.context.getParent());
		assertSame(grid, grid.buttons.getParent());
		assertEquals(2, ((GridLayout) grid.context.getLayout()).numColumns);
		assertEquals(5, ((GridLayout) grid.buttons.getLayout()).numColumns);
	}

	@Test
	public void genericFieldsHoldVerifyAndReturnValues() throws Exception {
		GenericGuiField text = new GenericGuiField(GenericGuiField.TEXT, "Name", shell, SWT.NONE);
		assertTrue(text.getField() instanceof GenericTextField);
		// The verifier accepts values from 1 to 10 and fails with the message passed in.
		text.addVerifier(new GenericMinMaxVerifier(1, 10, "1 to 10"));
		text.setValue("7");
		assertEquals("7", text.getValue());
		// setValue accepts a list value, but its 20 falls outside the range, so getValue fails.
		text.setValue(Arrays.asList("1", "20"));
		try {
			text.getValue();
			fail();
		} catch (VerifierException e) {
			assertEquals("1 to 10", e.getMessage());
		}
		assertTrue((new GenericGuiField(GenericGuiField.MULTI_LINE_TEXT, "Notes", shell, SWT.NONE).getControl().getStyle() & SWT.MULTI) != 0);

		GenericGuiField integer = new GenericGuiField(GenericGuiField.INTEGER, "Count", shell, SWT.NONE);
		integer.setValue("12");
		// The INTEGER field returns its text, not an Integer.
		assertEquals("12", integer.getValue());
		integer.setValue("x");
		try {
			// verify can be called on its own and throws as getValue does.
			integer.verify();
			fail();
		} catch (VerifierException e) {
			assertEquals("Enter digits only", e.getMessage());
		}

		GenericGuiField list = new GenericGuiField(GenericGuiField.INTEGER_LIST, "Ids", shell, SWT.NONE);
		list.setValue("1,2");
		assertEquals("1,2", list.getValue());
		list.setValue(Integer.valueOf(3));
		// A non-String value leaves the list field reading as null.
		assertNull(list.getValue());

		GenericGuiField check = new GenericGuiField(GenericGuiField.CHECK, "On", shell, SWT.NONE);
		check.setValue("true");
		// The string "true" selects the box, and getValue follows later changes to the widget.
		assertEquals(Boolean.TRUE, check.getValue());
		assertTrue(((Button) check.getControl()).getSelection());
		((Button) check.getControl()).setSelection(false);
		assertEquals(Boolean.FALSE, check.getValue());

		assertEquals(0, new GenericGuiField(GenericGuiField.COMBO, "Kind", shell, SWT.DROP_DOWN).getControl().getStyle() & SWT.READ_ONLY);
		GenericGuiField combo = new GenericGuiField(GenericGuiField.COMBO, "Kind", shell, SWT.READ_ONLY);
		((GenericComboField) combo.getField()).addChoice(new Choice("b", "Beta"));
		// Adding a choice selects nothing, so the value stays null until an item is picked.
		assertNull(combo.getValue());
		((Combo) combo.getControl()).select(0);
		assertEquals("b", combo.getValue());
		((GenericComboField) combo.getField()).addChoice(new Choice("eu", "Europe"));
		combo.setValue("eu");
		assertEquals("Europe", ((Combo) combo.getControl()).getText());
		assertEquals("eu", combo.getValue());
		combo.setValue("xx");
		// An unknown key clears the selection, leaving index -1.
		assertEquals(-1, ((Combo) combo.getControl()).getSelectionIndex());
		assertNull(combo.getValue());

		GenericGuiField password = new GenericGuiField(GenericGuiField.PASSWORD, "Password", shell, SWT.NONE);
		assertTrue((password.getControl().getStyle() & SWT.PASSWORD) != 0);
		password.setValue(Integer.valueOf(1234));
		// Non-String values are shown through their text.
		assertEquals("1234", password.getValue());

		GenericGuiField decimal = new GenericGuiField(GenericGuiField.DECIMAL, "Rate", shell, SWT.NONE);
		decimal.setValue(Double.valueOf(2.5));
		// DECIMAL also returns text, and a comma as the decimal separator is refused.
		assertEquals("2.5", decimal.getValue());
		decimal.setValue("2,5");
		try {
			decimal.getValue();
			fail();
		} catch (VerifierException e) {
			assertEquals("Enter a decimal number, e.g. 12.5", e.getMessage());
		}

		GenericGuiField longs = new GenericGuiField(GenericGuiField.LONG, "Size", shell, SWT.NONE);
		longs.setValue("20000000000");
		// LONG keeps values beyond the int range as text.
		assertEquals("20000000000", longs.getValue());
	}

	@Test
	public void dateTimeFieldShowsAndReturnsATimestamp() throws Exception {
		DateTimeField when = new DateTimeField("When", shell, SWT.NONE);
		when.setValue(Timestamp.valueOf("2026-12-10 14:05:09.123"));
		Timestamp t = (Timestamp) when.getValue();
		// The fractional second is dropped, so the value read back has zero nanos.
		assertEquals(Timestamp.valueOf("2026-12-10 14:05:09"), t);
		assertEquals(0, t.getNanos());
	}
}
