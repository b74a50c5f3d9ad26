/*
 * Hosts this Swing panel inside an application-modal SWT shell through the SWT_AWT bridge. One of
 * the setParentShell overloads must run first. It creates the shell titled with the pane name,
 * installs a listener that hides the shell instead of closing it, and records the shell as the
 * shared active shell. It then calls createContents to embed the panel in an AWT frame. open and
 * setVisible act on that shell, so they have no shell to use until setParentShell has run.
 */
package com.sa.tools.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This panel is the base panel to use SWT tabled panels inside the Swing
 * application.
 */
public abstract class SWTPanel extends JPanel implements DetailPane {
    protected Frame frame = null;
    protected Shell parentShell = null;
    protected Shell sShell = null;
    private int PREFERED_WIDTH = 400;
    /**
     * This field is static and shared by every instance, and it holds the shell from the most
     * recent setParentShell call.
     */
    private static Shell activeShell = null;
  
    public SWTPanel() {super();}
    public SWTPanel(boolean isDoubleBuffered) { super(isDoubleBuffered); }
    public SWTPanel(LayoutManager layout) { super(layout); }
    public SWTPanel(LayoutManager layout,boolean isDoubleBuffered) { super(layout,isDoubleBuffered); }
		public static Shell getActiveShell(){return activeShell;}
    public void setParentShell() {
				// Uses the calling thread's display if there is one, or creates a new one, and
				// records that display's active shell as the parent. The parent is only recorded:
				// the new shell is created on the display itself.
				Display display = Display.getCurrent() == null ? new Display() : Display.getCurrent();
				parentShell = display.getActiveShell();
        sShell = new Shell(display, SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
        sShell.setLayout(new FillLayout());
        sShell.setText(getPaneName());
        
        // closing only hides the shell so it can be reopened
        sShell.addShellListener(new ShellAdapter() {
            public void shellClosed(ShellEvent e) {
		// Cancelling the close keeps the shell and its embedded frame alive, so open can show them
		// again.
		e.doit = false;
               	sShell.setVisible(false);
            }
        });
				activeShell = sShell;
        createContents(sShell);			
    }
    public void setParentShell(Shell sh) {
        parentShell = sh;
        // The shell is created on the given shell's display, not as a child of that shell.
        sShell = new Shell(parentShell.getDisplay(), SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
        sShell.setLayout(new FillLayout());
        sShell.setText(getPaneName());
        
        sShell.addShellListener(new ShellAdapter() {
            public void shellClosed(ShellEvent e) {
               e.doit = false;
              sShell.setVisible(false);
            }
        });
				activeShell = sShell;
        createContents(sShell);     
    }
    protected Control createContents(Shell parent) {
    	// SWT_AWT.new_Frame needs the EMBEDDED style to host an AWT frame. Adding this panel to
    	// the BorderLayout frame without a constraint places it in the centre.
    	Composite compo = new Composite(parent, SWT.EMBEDDED);
    	compo.setLayout(new FillLayout());
    	frame = SWT_AWT.new_Frame(compo);
    	frame.setLayout(new BorderLayout());
    	frame.add(this);
      return parent;
    }
    public void open(){
    	// A shell that is already visible is brought into focus instead of being opened again.
    	if(sShell.isVisible()) sShell.setFocus();
		else sShell.open();
    }
    public void setVisible(boolean s) {
    	final boolean show = s;
    	// syncExec runs the change on the display's thread and waits, so a caller on another
    	// thread blocks until the shell has been changed.
    	sShell.getDisplay().syncExec(
    	    	new Runnable () {
    	    	    public void run () {
    	    	    	sShell.setVisible(show);
    	    	    }
    	    	});
    }
    public Shell getShell(){return sShell;}
}
