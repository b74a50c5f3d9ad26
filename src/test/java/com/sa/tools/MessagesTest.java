/*
 * Checks localized texts against the bundled resources: license exception messages,
 * ExceptionHelper fallbacks, LocalizeManager lookups and DisplayFormatter output for each value
 * type. One test formats from four threads at once to check that a shared DisplayFormatter gives
 * stable output. Another scans the main source tree for localize("...") keys and requires each one
 * to be present in the messages.res bundle.
 */
package com.sa.tools;

import static org.junit.Assert.*;

import com.sa.tools.exception.LicenseExpiredException;
import com.sa.tools.exception.LicenseInvalidException;
import com.sa.tools.exception.LicenseMissingException;
import com.sa.tools.exception.LicenseUnauthorizedHostException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class MessagesTest {

	private LocalizeManager lm = LocalizeManager.getInstance();

	@Test
	public void bundlesLoadThroughTheirCallers() {
		assertEquals("The license file license.dat was not found", new LicenseMissingException("license.dat").getMessage());
		// Fractional seconds are dropped from the display form, so the .5 does not appear.
		Timestamp t = Timestamp.valueOf("2026-12-10 14:05:09.5");
		assertEquals("2026-12-10 14:05:09", DisplayFormatter.getInstance().format(t));
	}

	@Test
	public void displayFormatterFormatsEachType() {
		DisplayFormatter df = DisplayFormatter.getInstance();
		assertEquals("-", df.format(null));
		// Number expectations are built from the default locale's NumberFormat, so they hold in
		// any locale. Doubles show at least two fraction digits.
		assertEquals(NumberFormat.getIntegerInstance().format(1234567), df.format(Integer.valueOf(1234567)));
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMinimumFractionDigits(2);
		assertEquals(nf.format(2.5), df.format(Double.valueOf(2.5)));
		assertEquals("text", df.format("text"));
		// Date(0) formats to an empty string. Other dates use the same pattern as Timestamp.
		assertEquals("", df.format(new Date(0)));
		assertEquals("2026-01-02 03:04:05", df.format(Timestamp.valueOf("2026-01-02 03:04:05")));
		assertEquals("2026-01-02 03:04:05", df.format(new Date(Timestamp.valueOf("2026-01-02 03:04:05").getTime())));
	}

	@Test
	public void displayFormatterIsSharedByThreads() throws Exception {
		final DisplayFormatter df = DisplayFormatter.getInstance();
		final Set<String> wrong = ConcurrentHashMap.newKeySet();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			// Builds a distinct date for each thread. For t=2 this gives "2002-03-12 02:12:22".
			final Date date = new Date(Timestamp.valueOf("200" + t + "-0" + (t + 1) + "-1" + t + " 0" + t + ":1" + t + ":2" + t).getTime());
			// The expected text is computed before any thread starts.
			final String expected = df.format(date);
			threads[t] = new Thread(() -> {
				try {
					// 20000 calls per thread give concurrent formatting a chance to interleave.
					// Any differing result or runtime exception is added to the set.
					for (int i = 0; i < 20000; i++) {
						String s = df.format(date);
						if (!s.equals(expected)) wrong.add(s);
					}
				} catch (RuntimeException e) {
					wrong.add(e.toString());
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) thread.join();
		assertEquals(Collections.emptySet(), wrong);
	}

	@Test
	public void exceptionMessagesAreLocalized() {
		assertEquals(lm.localize("general.error"), ExceptionHelper.formatMessage(null));
		assertEquals(lm.localize("general.error"), ExceptionHelper.formatMessage(""));
		assertEquals("boom", ExceptionHelper.formatMessage("boom"));
		// 36 hours in milliseconds is 1.5 days, which is shown as 2 days.
		assertEquals("The license has expired 2 day(s) ago", new LicenseExpiredException(36L * 3600 * 1000).getMessage());
		assertEquals("The license is invalid", new LicenseInvalidException().getMessage());
		assertEquals("The license is not valid for this host", new LicenseUnauthorizedHostException(new Exception()).getMessage());
		assertEquals("Enter a whole number from 1 to 9", lm.localize("int.pattern", new String[] {"1", "9"}));
		// An unknown key comes back unchanged instead of throwing.
		assertEquals("no.such.key", lm.localize("no.such.key"));
	}

	@Test
	public void everyKeyTheCodeLocalizesHasAText() throws Exception {
		ResourceBundle rb = ResourceBundle.getBundle("messages.res");
		// Only matches a string literal as the first argument, so keys built at run time are not
		// checked.
		Pattern key = Pattern.compile("localize\\(\"([^\"]+)\"");
		int found = 0;
		// The path is relative, so the test must run from the project root.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = key.matcher(new String(Files.readAllBytes(f)));
				while (m.find()) {
					found++;
					assertTrue(f + ": " + m.group(1), rb.containsKey(m.group(1)));
				}
			}
		}
		// Ensures the scan actually found keys, for example failing when it runs from another
		// directory.
		assertTrue(found > 30);
	}
}
