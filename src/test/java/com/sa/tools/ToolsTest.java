/*
 * Exercises several utilities with real resources. CommandLineUtil runs external programs in a
 * temporary directory, CommandArgParser parses options, EncodeUtil computes digests, and BeanStore
 * keeps instances keyed by class and id. The command tests need Unix programs such as touch, cp,
 * ls and sleep on the path.
 */
package com.sa.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void commandLineRunsAProgramInTheDirectory() throws Exception {
		// This directory has a trailing separator, unlike the later calls, so both forms must be
		// accepted.
		String dir = tmp.getRoot().getPath() + File.separator;
		CommandLineUtil.execute("touch", new String[] {"made.txt"}, dir);
		assertTrue(new File(tmp.getRoot(), "made.txt").exists());

		// main takes the directory first, then the program and its arguments.
		CommandLineUtil.main(new String[] {tmp.getRoot().getPath(), "cp", "made.txt", "run.sh"});
		File script = new File(tmp.getRoot(), "run.sh");
		assertTrue(script.exists());
		// cp gives the copy the source's mode, and a file made by touch is not executable.
		assertFalse(script.canExecute());
		CommandLineUtil.setExecutable("run.sh", dir);
		assertTrue(script.canExecute());

		File spaced = tmp.newFolder("a dir");
		// Both the directory and an argument contain spaces, and "../made.txt" resolves against
		// the working directory. The command must therefore run inside spaced, with each argument
		// passed whole.
		CommandLineUtil.execute("cp", new String[] {"../made.txt", "a copy.txt"}, spaced.getPath());
		assertArrayEquals(new String[] {"a copy.txt"}, spaced.list());
	}

	@Test
	public void commandLineFailureAndTimeout() throws Exception {
		String dir = tmp.getRoot().getPath();
		try {
			CommandLineUtil.execute("ls", new String[] {"no-such-file"}, dir);
			fail();
		} catch (CommandLineException e) {
			// ls exits with 2 for a missing file here. getCommandLine holds only the program, and
			// the message equals the captured error output.
			assertEquals(2, e.getExitValue());
			assertEquals("ls", e.getCommandLine());
			assertTrue(e.getErrorBuffer(), e.getErrorBuffer().contains("no-such-file"));
			assertEquals(e.getErrorBuffer(), e.getMessage());
		}
		long start = System.currentTimeMillis();
		try {
			// The fourth argument is a timeout in milliseconds. The 10 s bound shows that the 30 s
			// sleep was cut short.
			CommandLineUtil.execute("sleep", new String[] {"30"}, dir, 1000);
			fail();
		} catch (CommandLineTimeoutException e) {
			assertTrue(System.currentTimeMillis() - start < 10000);
		}
		try {
			CommandLineUtil.execute("no-such-program", null, dir);
			fail();
		} catch (CommandLineException e) {
			// A program that cannot be started surfaces as a CommandLineException wrapping the
			// IOException.
			assertTrue(e.getException() instanceof java.io.IOException);
		}
	}

	@Test
	public void argParserReadsOptionsAndKeepsDefaults() {
		CommandArgParser p = new CommandArgParser();
		p.addStringCommand("host", "name", true, "localhost");
		p.addIntegerCommand("port", "number", false, 80);
		p.addFlagCommand("verbose");
		p.addOptionCommand("ssl", "nossl", false, true);
		// Optional entries appear in brackets and required ones, like host, appear bare. An option
		// pair is shown as alternatives.
		assertEquals(" -host name [-port number] [-verbose] [-ssl | -nossl]", p.getSyntax());

		// Option names match regardless of case. Port keeps its default of 80, and ssl starts
		// chosen.
		p.parse(new String[] {"-HOST", "server", "-verbose"});
		assertEquals("server", p.getStringValue("host"));
		assertEquals(80, p.getIntegerValue("port"));
		assertTrue(p.isChoosen("verbose"));
		assertTrue(p.isChoosen("ssl"));

		// Each parse starts afresh: host, given in the previous parse, is no longer chosen, and
		// -nossl clears ssl.
		p.parse(new String[] {"-port", "8080", "-nossl"});
		assertEquals(8080, p.getIntegerValue("port"));
		assertFalse(p.isChoosen("ssl"));
		assertFalse(p.isChoosen("host"));
	}

	@Test
	public void encodeGivesTheHexDigest() {
		// These are the lowercase hex forms of the standard digests. An unknown algorithm gives
		// null instead of throwing.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new String(EncodeUtil.encode("abc".toCharArray(), "MD5")));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new String(EncodeUtil.encode("abc".toCharArray(), "SHA-1")));
		assertNull(EncodeUtil.encode("abc".toCharArray(), "NO-SUCH"));
	}

	@Test
	public void beanStoreKeepsBeansByClassAndId() {
		BeanStore store = new BeanStore();
		ClassLoader cl = getClass().getClassLoader();
		Object a = store.createBean(cl, StringBuilder.class, "a");
		assertTrue(a instanceof StringBuilder);
		// The same class and id return the same instance, whether the class is given as a Class or
		// by name. An unknown class name gives null.
		assertSame(a, store.createBean(cl, "java.lang.StringBuilder", "a"));
		Object b = store.createBean(cl, "java.lang.StringBuilder", "b");
		assertNotSame(a, b);
		assertNull(store.createBean(cl, "no.such.Bean", "c"));

		List all = store.getBean(StringBuilder.class);
		assertEquals(2, all.size());
		assertSame(b, store.getBean(StringBuilder.class, "b"));

		assertSame(a, store.removeBean(StringBuilder.class, "a"));
		assertNull(store.getBean(StringBuilder.class, "a"));
		assertEquals(1, store.getBean(StringBuilder.class).size());

		// Removing a class drops all its beans. Afterwards, lookups by class or by name return
		// null.
		store.removeBean(StringBuilder.class);
		assertNull(store.getBean(StringBuilder.class));
		assertNull(store.getBean("java.lang.StringBuilder", "b"));
	}
}
