/*
 * Checks UI glue: Swing panels shown in SWT shells through AbstractDialog and SWTPanel, lookup of
 * a DetailPaneGroup by an object's class and its superclasses, ActionMap lookups through a parent
 * map, and LoginCallbackHandler passing JAAS callbacks to callDisplay. The SWT test drives the
 * default Display itself, pumping its events until the embedded Swing parts show, while the other
 * tests need no display.
 */
package com.sa.tools.ui;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PanesAndActionsTest {

	/**
	 * A minimal SWTPanel: getPaneName supplies the title of the shell it gets, and toJComponent
	 * returns the panel itself.
	 */
	static class NamePanel extends SWTPanel {
		NamePanel() { add(new JLabel("inside SWT")); }
		public Object getObject() { return null; }
		public void setObject(Object obj) { }
		public String getPaneName() { return "Names"; }
		public JComponent toJComponent() { return this; }
	}

	/**
	 * Embedded Swing parts show only after SWT has processed events, so this pumps the display and
	 * yields for up to 5 seconds, then asserts rather than waiting forever.
	 */
	private static void waitUntilShowing(java.awt.Component c) {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + 5000;
		while (!c.isShowing() && System.currentTimeMillis() < end) {
			while (display.readAndDispatch()) { }
			Thread.yield();
		}
		assertTrue(c.isShowing());
	}

	@Test
	public void swingPanelsShowInsideSwtShells() {
		Display display = Display.getDefault();
		Shell main = new Shell(display);
		try {
			AbstractDialog dialog = new AbstractDialog("Dialog", main, true);
			JPanel panel = new JPanel();
			panel.add(new JLabel("Swing in a dialog"));
			dialog.addPanel(panel);
			dialog.setBounds(10, 10, 300, 120);
			// open must return without blocking, since the test goes on while the dialog is open.
			dialog.open();
			assertEquals("Dialog", dialog.getShell().getText());
			waitUntilShowing(panel);
			// Closing hides the shell but leaves it undisposed, so the dialog can be shown again.
			dialog.getShell().close();
			assertFalse(dialog.getShell().isVisible());
			assertFalse(dialog.getShell().isDisposed());

			NamePanel names = new NamePanel();
			// Gives the panel its own shell under main, titled from getPaneName, and makes it the
			// shell SWTPanel reports as active.
			names.setParentShell(main);
			assertSame(names.getShell(), SWTPanel.getActiveShell());
			assertEquals("Names", names.getShell().getText());
			names.getShell().setSize(300, 120);
			names.open();
			waitUntilShowing(names);
			// Hiding the panel hides its SWT shell as well.
			names.setVisible(false);
			assertFalse(names.getShell().isVisible());
		} finally {
			// Disposing main also disposes the child shells made above.
			main.dispose();
		}
	}

	static class Group implements DetailPaneGroup {
		public DetailPane getMember(String actionKey) { return null; }
		public javax.swing.ActionMap getActions() { return null; }
	}

	@Test
	public void detailPaneGroupOfTheClassOrItsNearestSuperclass() throws Exception {
		DetailPaneGroupManager m = new DetailPaneGroupManager();
		Group numbers = new Group(), integers = new Group();
		// Integer has its own group; Long has none, so the lookup climbs to its superclass Number.
		m.setPaneGroup(Number.class, numbers);
		m.setPaneGroup(Integer.class, integers);
		assertSame(integers, m.getPaneGroup(Integer.valueOf(1)));
		assertSame(numbers, m.getPaneGroup(Long.valueOf(1)));
		try {
			// Nothing is registered for String or any class above it, so the lookup throws instead
			// of returning null.
			m.getPaneGroup("text");
			fail();
		} catch (NoSuchDetailPaneException e) {
		}
		try {
			// A null object has no class to start from and is refused.
			m.getPaneGroup(null);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void actionsAreFoundThroughTheParentChain() {
		// JFace Action is abstract, hence the empty anonymous subclasses.
		Action save = new Action("Save") { }, open = new Action("Open") { };
		ActionMap parent = new ActionMap(), child = new ActionMap();
		parent.put("save", save);
		child.put("open", open);
		child.setParent(parent);
		// A key missing in the child is looked up in the parent.
		assertSame(save, child.get("save"));
		assertSame(open, child.get("open"));
		// Lookups go upward only; the parent never sees the child's keys.
		assertNull(parent.get("open"));
		// allKeys merges the child's and the parent's keys, while keys lists only the child's own,
		// here one.
		assertEquals(new HashSet(Arrays.asList("save", "open")), new HashSet(Arrays.asList(child.allKeys())));
		assertEquals(1, child.keys().length);
		child.remove("open");
		assertNull(child.get("open"));
	}

	/** Asks for name, password and address, as a JAAS login module does. */
	public static class AskingLoginModule implements LoginModule {
		private CallbackHandler handler;
		public void initialize(Subject s, CallbackHandler h, Map shared, Map options) { handler = h; }
		/**
		 * Asks for all three values in one handle call, so the handler sees them together and must
		 * tell the second NameCallback apart as the address.
		 */
		public boolean login() throws LoginException {
			NameCallback name = new NameCallback("name");
			PasswordCallback password = new PasswordCallback("password", false);
			NameCallback address = new NameCallback("address");
			try {
				handler.handle(new Callback[] {name, password, address});
			} catch (Exception e) {
				// Any handler failure becomes a LoginException, the only checked exception login
				// may throw.
				throw new LoginException(e.toString());
			}
			// Succeeds only when all three answers match exactly.
			return "admin".equals(name.getName()) && "secret".equals(new String(password.getPassword()))
					&& "127.0.0.1".equals(address.getName());
		}
		public boolean commit() { return true; }
		public boolean abort() { return true; }
		public boolean logout() { return true; }
	}

	@Test
	public void loginCallbacksAreHandedToCallDisplay() throws Exception {
		final StringBuffer prompts = new StringBuffer();
		LoginCallbackHandler handler = new LoginCallbackHandler() {
			// Takes the place of the interactive prompt: records each prompt and fills in the
			// answers the module expects.
			protected void callDisplay() {
				prompts.append(getNameCallback().getPrompt()).append(getPasswordCallback().getPrompt()).append(getIpCallback().getPrompt());
				getNameCallback().setName("admin");
				getPasswordCallback().setPassword("secret".toCharArray());
				getIpCallback().setName("127.0.0.1");
			}
		};
		// Built in code, so no login configuration file is needed; every application name gets the
		// one REQUIRED module.
		Configuration config = new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] {new AppConfigurationEntry(AskingLoginModule.class.getName(),
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.EMPTY_MAP)};
			}
		};
		LoginContext login = new LoginContext("tools", new Subject(), handler, config);
		// login throws if the module refuses, so reaching the next line means the answers arrived.
		login.login();
		// The prompts arrive in name, password, address order, showing which callback each getter
		// returned.
		assertEquals("namepasswordaddress", prompts.toString());
	}
}
