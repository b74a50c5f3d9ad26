/*
 * Runs the command client against an in-process CommandServlet: commands are built by reflection
 * from argument arrays, sent synchronously, asynchronously with an observer, or through
 * ProgressCommandManager, and the returned data or thrown exceptions are checked. The servlet and
 * its URL are shared by every test; they are created once before the class and stopped once after
 * it. Each test builds its own manager through manager(), so initialisation and the registration
 * of SumCommand happen before any createCommand call.
 */
package com.sa.tools.net;

import static org.junit.Assert.*;

import com.sa.tools.Environment;
import com.sa.tools.GuiHelper;
import com.sa.tools.LocalizeManager;
import com.sun.net.httpserver.HttpServer;

import commandservlet.CommandServlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandManagerTest {

	/** Adds its two numbers on the server; a negative number makes it fail. */
	public static class SumCommand extends Command {
		private Number a, b;

		/**
		 * Matches exactly when both arguments are Integers and leaves commandName unset, so the
		 * response names the class itself.
		 */
		public SumCommand(Integer a, Integer b) {
			this.a = a;
			this.b = b;
		}

		/**
		 * Chosen when the arguments are other Number types; the distinct commandName lets a test
		 * see which constructor reflection picked.
		 */
		public SumCommand(Number a, Number b) {
			this.a = a;
			this.b = b;
			commandName = "SumCommand(Number)";
		}

		/**
		 * Checks a before b, so a negative a reports not-authorised even when b is negative too.
		 */
		public CommandResponse execute() throws CommandExecutionException {
			if (a.intValue() < 0) throw new CommandNotAuthorizedException("not allowed");
			if (b.intValue() < 0) throw new CommandExecutionException("negative");
			CommandResponse response = new CommandResponse(CommandResponse.STATUS_SUCCEED);
			// Adds as longs, so the result is always a Long: 2 and 3 give 5L, and 4L with 5.5
			// gives 4 + 5 = 9L because longValue drops the fraction.
			response.getDataObject().addData(Long.valueOf(a.longValue() + b.longValue()));
			// Returns the auth object the command carries on the server, which lets the test
			// compare it with the string given to initialize.
			response.getDataObject().addData(getAuthObject());
			return response;
		}
	}

	private static CommandServlet servlet;
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the servlet bind any free port; getPort then reports the one it got.
		servlet = new CommandServlet(0);
		url = "http://127.0.0.1:" + servlet.getPort() + "/command";
	}

	@AfterClass
	public static void stopServer() {
		servlet.stop();
	}

	/**
	 * Returns the same instance it was given, so a caller can cast the result back to a subclass
	 * such as ProgressCommandManager.
	 */
	private static CommandManager manager(CommandManager m) throws Exception {
		m.initialize("user:secret");
		m.registerCommand(SumCommand.class);
		return m;
	}

	@Test
	public void syncCommandReturnsItsDataAndSawTheAuthObject() throws Exception {
		CommandManager m = manager(new CommandManager(url));
		// Autoboxed ints fit the Integer constructor exactly; data slot 0 holds the sum and slot 1
		// the auth object.
		CommandResponse r = m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {2, 3}));
		assertTrue(r.isSuccess());
		assertEquals(5L, r.getDataObject().getData(0));
		assertEquals("user:secret", r.getDataObject().getData(1));
		assertEquals(SumCommand.class.getName(), r.getForCommand());

		// arguments fitting a constructor of supertypes only, and the form naming the URL
		Command c = m.createCommand(SumCommand.class, new Object[] {4L, 5.5});
		// Long and Double fit no Integer constructor, so createCommand has to fall back to the
		// Number one.
		r = m.executeSyncCommand(url, c);
		assertEquals(9L, r.getDataObject().getData(0));
		assertEquals("SumCommand(Number)", r.getForCommand());
	}

	@Test
	public void asyncCommandNotifiesTheObserver() throws Exception {
		CommandManager m = manager(new CommandManager(url));
		// The observer receives either the response or the exception as its argument, and the
		// queue hands it to the test thread.
		final BlockingQueue results = new ArrayBlockingQueue(2);
		m.executeAsyncCommand(m.createCommand(SumCommand.class, new Object[] {1, 1}), (o, arg) -> results.add(arg));
		// The 10-second poll keeps a missing notification from hanging the test; it returns null
		// instead.
		CommandResponse r = (CommandResponse) results.poll(10, TimeUnit.SECONDS);
		assertEquals(2L, r.getDataObject().getData(0));

		// A failing command reaches the observer as the exception object rather than being thrown.
		m.executeAsyncCommand(url, m.createCommand(SumCommand.class, new Object[] {1, -1}), (o, arg) -> results.add(arg));
		CommandExecutionException e = (CommandExecutionException) results.poll(10, TimeUnit.SECONDS);
		assertEquals("negative", e.getMessage());
	}

	@Test
	public void errorsOfTheCommandTheServerAndTheArguments() throws Exception {
		CommandManager m = manager(new CommandManager(url));
		try {
			// The exception thrown inside execute on the server comes back to the caller with its
			// type and message.
			m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {1, -1}));
			fail();
		} catch (CommandExecutionException e) {
			assertEquals("negative", e.getMessage());
		}
		try {
			m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {-1, 1}));
			fail();
		} catch (CommandNotAuthorizedException e) {
			assertEquals("not allowed", e.getMessage());
		}
		try {
			// No constructor takes a single String, so creation fails before anything is sent.
			m.createCommand(SumCommand.class, new Object[] {"1"});
			fail();
		} catch (InvalidCommandException e) {
		}

		HttpServer stopped = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every request to this JDK server on a free port gets 503 with no body, since length -1
		// means no content.
		stopped.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
		stopped.start();
		try {
			m.executeSyncCommand("http://127.0.0.1:" + stopped.getAddress().getPort() + "/",
					m.createCommand(SumCommand.class, new Object[] {1, 1}));
			fail();
		} catch (HttpException e) {
			// The manager turns the 503 into its localised server.stopped message and keeps the
			// status line.
			assertEquals(LocalizeManager.getInstance().localize("server.stopped"), e.getMessage());
			assertEquals(503, e.getStatusLine().getStatusCode());
		} finally {
			stopped.stop(0);
		}
	}

	/**
	 * Forces the shell active and drains pending SWT events until none remain, then checks that it
	 * really became the display's active shell; each progress call below is preceded by this.
	 */
	private static void activate(Shell shell) {
		shell.forceActive();
		while (shell.getDisplay().readAndDispatch()) {
		}
		assertSame(shell, shell.getDisplay().getActiveShell());
	}

	@Test
	public void progressManagerRunsBehindADialogOrPlainWithoutAShell() throws Exception {
		// With the GUI flag off, failures from the progress manager go to System.err instead of a
		// dialog.
		Environment.getInstance().setGui(false);
		ProgressCommandManager m = (ProgressCommandManager) manager(new ProgressCommandManager(url));
		Display display = Display.getDefault();
		// No shell exists yet here, so the command runs with no shell around it.
		assertEquals(3L, m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {1, 2})).getDataObject().getData(0));

		Shell shell = new Shell(display);
		shell.open();
		try {
			activate(shell);
			CommandResponse r = m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {2, 2}));
			assertEquals(4L, r.getDataObject().getData(0));
			activate(shell);
			r = m.executeSyncCommand(url, m.createCommand(SumCommand.class, new Object[] {3, 3}));
			assertEquals(6L, r.getDataObject().getData(0));

			PrintStream err = System.err;
			ByteArrayOutputStream captured = new ByteArrayOutputStream();
			System.setErr(new PrintStream(captured, true));
			try {
				activate(shell);
				// The progress manager does not rethrow: a failing command yields null and its
				// message is printed.
				assertNull(m.executeSyncCommand(m.createCommand(SumCommand.class, new Object[] {1, -1})));
				activate(shell);
				assertNull(m.executeSyncCommand(url, m.createCommand(SumCommand.class, new Object[] {1, -1})));
			} finally {
				System.setErr(err);
			}
			// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
			// occurrences of "negative": one per failing call, two in all.
			assertEquals(2, captured.toString().split("negative", -1).length - 1);

			Environment.getInstance().setGui(true);
			StringBuffer shown = new StringBuffer();
			// Records the content of the next dialog into shown and closes it, so the call below
			// does not wait on the user.
			GuiHelper.closeNextDialog(shown);
			activate(shell);
			assertNull(m.executeSyncCommand(url, m.createCommand(SumCommand.class, new Object[] {1, -1})));
			// The dialog content is expected as pipe-separated parts: the title Error first, and
			// the message negative between other parts.
			assertTrue(shown.toString(), shown.toString().matches("Error\\|.*\\|negative\\|.*"));
		} finally {
			// Environment is a singleton, so the GUI flag is reset for later tests even when an
			// assertion fails.
			Environment.getInstance().setGui(false);
			shell.dispose();
		}
	}
}
