/*
 * Checks each IVerifier by calling verify on sample inputs and, for refused ones, reading the
 * reason from getMessage; the refuses helper does both in one step. Covers regex and length
 * checks, number parsing with format and bound checks, text formats, comma-separated lists,
 * numeric min and max checks, and VerifierHelper, which turns a refusal into a VerifierException.
 * Many constructors take a boolean that makes an empty input acceptable, as the cases ending in
 * verify("") show.
 */
package com.sa.tools.ui.field.swt;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class VerifiersTest {

	/** Asserts that v refuses the input with the message. */
	private static void refuses(IVerifier v, Object input, String message) {
		// The input's string form is used as the assertion message, so a failure names the input
		// that was wrongly accepted.
		assertFalse(String.valueOf(input), v.verify(input));
		assertEquals(message, v.getMessage());
	}

	@Test
	public void regExpAndLengthVerifiers() {
		RegExpVerifier re = new RegExpVerifier("^a+$", "only a");
		assertTrue(re.verify("aaa"));
		refuses(re, "ab", "only a");
		// Null is refused unless the third constructor argument is true.
		assertFalse(re.verify(null));
		assertTrue(new RegExpVerifier("^a+$", "only a", true).verify(null));

		LengthVerifier length = new LengthVerifier(2, 4);
		assertTrue(length.verify("abcd"));
		refuses(length, "a", "Enter from 2 to 4 characters");
		refuses(length, "abcde", "Enter from 2 to 4 characters");
		// For null, the message keeps its {0} placeholder unfilled. Input that is not a string is
		// refused with a message about its class.
		refuses(length, null, "{0} must not be empty");
		refuses(length, Integer.valueOf(3), "Class for input not acceptable");
		// The one-argument LengthVerifier accepts null, while the two-argument one refuses it
		// until setNullable(true).
		assertTrue(new LengthVerifier(4).verify(null));
		length.setNullable(true);
		assertTrue(length.verify(null));
	}

	@Test
	public void numberVerifiersCheckFormatAndBounds() {
		IntegerVerifier i = new IntegerVerifier();
		assertTrue(i.verify("12"));
		// The default IntegerVerifier takes digits only, so a minus sign or an empty string fails
		// the format check with the digits message.
		refuses(i, "-1", "Enter digits only");
		refuses(i, "", "Enter digits only");
		assertTrue(new IntegerVerifier(true).verify(""));
		IntegerVerifier signed = new IntegerVerifier(false, true);
		assertTrue(signed.verify("-12"));
		// With signed input allowed, the bounds -5 and 9 appear in the message.
		// setValidateMax(false) drops only the upper check, so "10" then passes.
		signed.setMin(-5);
		signed.setMax(9);
		refuses(signed, "-12", "Enter a whole number from -5 to 9");
		refuses(signed, "10", "Enter a whole number from -5 to 9");
		signed.setValidateMax(false);
		assertTrue(signed.verify("10"));
		// 99999999999 is all digits but beyond int range, so it is refused. LongListVerifier
		// accepts such sizes, as 20000000000 shows further down.
		assertFalse(i.verify("99999999999"));

		LongVerifier l = new LongVerifier(1, 5);
		assertTrue(l.verify("5"));
		refuses(l, "6", "Enter a whole number from 1 to 5");
		refuses(l, "x", "Enter digits only");
		assertTrue(new LongVerifier(true).verify(""));

		ShortVerifier s = new ShortVerifier((short) 1, (short) 5);
		refuses(s, "0", "Enter a whole number from 1 to 5");
		// 40000 is above the short maximum of 32767, so it is refused even though it is digits
		// only.
		assertFalse(s.verify("40000"));

		DecimalVerifier d = new DecimalVerifier();
		assertTrue(d.verify("1.5"));
		// "1." has no digit after the point and fails the format. The bounds message prints min
		// and max as decimals, 1.0 and 2.0.
		refuses(d, "1.", "Enter a decimal number, e.g. 12.5");
		d.setMin(1);
		d.setMax(2);
		refuses(d, "2.5", "Enter a number from 1.0 to 2.0");
		refuses(d, "0.5", "Enter a number from 1.0 to 2.0");
		assertTrue(new DecimalVerifier(true).verify(""));

		FloatVerifier f = new FloatVerifier();
		f.setMax(2);
		assertTrue(f.verify("2"));
		// FloatVerifier's minimum defaults to 0, shown as 0.0. A negative input gets the format
		// message, not the bounds one.
		refuses(f, "2.01", "Enter a number from 0.0 to 2.0");
		refuses(f, "-1", "Enter a decimal number, e.g. 12.5");

		PortVerifier p = new PortVerifier();
		// Ports from 0 to 65535 inclusive pass; 65536 is refused with the range message.
		assertTrue(p.verify("0"));
		assertTrue(p.verify("65535"));
		refuses(p, "65536", "Enter a whole number from 0 to 65535");
		assertTrue(new PortVerifier(true).verify(""));
	}

	@Test
	public void textFormatVerifiers() {
		MacAddressVerifier mac = new MacAddressVerifier();
		// Six colon-separated pairs of hex digits in either case pass. Dashes, or only five pairs,
		// are refused.
		assertTrue(mac.verify("00:1a:2B:3c:4D:5e"));
		assertFalse(mac.verify("00-1a-2B-3c-4D-5e"));
		assertFalse(mac.verify("00:1a:2B:3c:4D"));
		assertTrue(mac.getMessage().startsWith("Enter a MAC address"));
		assertTrue(new MacAddressVerifier(true).verify(""));

		CsvVerifier csv = new CsvVerifier();
		assertTrue(csv.verify("a,b,c"));
		// An empty element between commas is refused, and so is a space.
		assertFalse(csv.verify("a,,b"));
		assertFalse(csv.verify("a b"));
		assertEquals("Enter values separated by commas: value1,value2,...", csv.getMessage());
		assertTrue(new CsvVerifier(true).verify(""));

		GenericHostnameVerifier host = new GenericHostnameVerifier();
		assertTrue(host.verify("host-1.example.org"));
		// A name of digits only, a name with a space, and null are all refused.
		assertFalse(host.verify("123"));
		assertFalse(host.verify("a b"));
		assertFalse(host.verify(null));
		assertEquals("Enter a host name: no spaces and not digits only", host.getMessage());
		assertTrue(new GenericHostnameVerifier(true).verify(""));

		// The allowed values come from a comma string or a list, and verify checks membership.
		// Input that is not a string is refused, and "" passes only when the nullable flag is set.
		GenericListTextVerifier listText = new GenericListTextVerifier("a,b,c");
		assertTrue(listText.verify("b"));
		assertFalse(listText.verify("d"));
		assertEquals("Choose one of the listed values", listText.getMessage());
		assertFalse(listText.verify(Integer.valueOf(1)));
		assertTrue(new GenericListTextVerifier(Arrays.asList("x"), true).verify("x"));
		assertTrue(new GenericListTextVerifier("a,b", true).verify(""));
		assertFalse(new GenericListTextVerifier("a,b").verify(""));

		GenericIntegerVerifier gi = new GenericIntegerVerifier();
		assertTrue(gi.verify("12"));
		refuses(gi, "x", "Enter digits only");
		assertFalse(gi.verify("99999999999"));
		assertTrue(new GenericIntegerVerifier(true).verify(""));
	}

	@Test
	public void listVerifiersCheckEachValueAndTheCount() {
		// The input is split on commas and each element is checked, with the element check's
		// message reported. Null passes here, but input that is not a string is refused.
		IntegerListVerifier ints = new IntegerListVerifier();
		assertTrue(ints.verify("1,2,3"));
		refuses(ints, "1,x", "Enter digits only");
		assertTrue(ints.verify(null));
		refuses(ints, Integer.valueOf(1), "Class for input not acceptable");
		// setMax limits the number of elements: three values against a maximum of 2 give "Enter at
		// most 2 values".
		ints.setMax(2);
		refuses(ints, "1,2,3", "Enter at most 2 values");
		ints.setNullable(true);
		assertTrue(ints.verify(""));

		assertTrue(new LongListVerifier().verify("1,20000000000"));
		assertFalse(new ShortListVerifier().verify("1,40000"));
		refuses(new PortListVerifier(), "80,65536", "Enter a whole number from 0 to 65535");
		assertTrue(new FloatListVerifier().verify("1.5,2"));
		assertFalse(new FloatListVerifier().verify("1.5,a"));
		assertTrue(new TextListVerifier().verify("a,b"));

		// An anonymous subclass with GenericIntegerVerifier as the element check, which supplies
		// the per-element message.
		GenericListVerifier generic = new GenericListVerifier(new GenericIntegerVerifier()) { };
		assertTrue(generic.verify("1,2"));
		refuses(generic, "1,b", "Enter digits only");
		generic.setMax(1);
		refuses(generic, "1,2", "Enter at most 1 values");
	}

	@Test
	public void minMaxVerifiers() {
		// The min, max and range verifiers compare the parsed number inclusively against an int,
		// long or float bound, report the constructor's message, and refuse non-numbers.
		GenericMinVerifier min = new GenericMinVerifier(5, "at least 5");
		assertTrue(min.verify("5"));
		refuses(min, "4.9", "at least 5");
		assertFalse(min.verify("x"));
		GenericMaxVerifier max = new GenericMaxVerifier(5L, "at most 5");
		assertTrue(max.verify("5"));
		refuses(max, "5.1", "at most 5");
		GenericMinMaxVerifier range = new GenericMinMaxVerifier(1.5f, 2.5f, "1.5 to 2.5");
		assertTrue(range.verify("2"));
		refuses(range, "1", "1.5 to 2.5");
		refuses(range, "3", "1.5 to 2.5");
	}

	@Test
	public void verifierHelperThrowsForRefusedAndMissingValues() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			TextField name = new TextField("Name", shell, SWT.BORDER);
			name.setValue("a");
			try {
				// When the field's value is refused, the exception message is the label, a space
				// and the verifier message. The field name is set, and the field's text is
				// selected.
				VerifierHelper.verify(new LengthVerifier(2, 4), name);
				fail();
			} catch (VerifierException e) {
				assertEquals("Name Enter from 2 to 4 characters", e.getMessage());
				assertEquals("Name", e.getFieldName());
				assertEquals("a", ((Text) name.getWidget()).getSelectionText());
			}
			try {
				// The string overload behaves the same way, using the name passed in as the
				// prefix.
				VerifierHelper.verify(new IntegerVerifier(), "x", "Count");
				fail();
			} catch (VerifierException e) {
				assertEquals("Count Enter digits only", e.getMessage());
			}
			// With the boolean true, "" passes. With false, "" throws with the field name set.
			// With true, a refused non-empty value throws with just the verifier message and no
			// name prefix.
			VerifierHelper.verify(new IntegerVerifier(), "", "Count", true);
			try {
				VerifierHelper.verify(new IntegerVerifier(), "", "Count", false);
				fail();
			} catch (VerifierException e) {
				assertEquals("Count", e.getFieldName());
			}
			try {
				VerifierHelper.verify(new IntegerVerifier(), "x", "Count", true);
				fail();
			} catch (VerifierException e) {
				assertEquals("Enter digits only", e.getMessage());
			}
		} finally {
			shell.dispose();
		}
	}
}
