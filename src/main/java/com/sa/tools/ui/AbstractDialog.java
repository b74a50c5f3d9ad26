/*
 * Hosts Swing content inside a modal SWT shell. The constructor builds the shell, hides it instead
 * of letting it close, and calls createContents to embed an AWT frame through SWT_AWT. addPanel
 * then puts a JPanel in that frame. Because createContents runs from the constructor, a subclass
 * that overrides it must still set frame.
 */
package com.sa.tools.ui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AbstractDialog 
{
	private Shell sShell = null;
	private Frame frame;	
	public void pack(){
		sShell.pack();
	}
	public void setBounds(int x, int y, int width, int height)
	{
		sShell.setBounds(x,y,width,height);
	}
	protected Control createContents(Shell parent) {
		Composite compo = new Composite(parent, SWT.EMBEDDED);
		compo.setLayout(new FillLayout());
		frame = SWT_AWT.new_Frame(compo);
		frame.setLayout(new BorderLayout());
		return parent;
	}
	public void addPanel(JPanel p)
	{
		frame.setBounds(0, 0, p.getPreferredSize().width, p.getPreferredSize().height);
		frame.add(p);
	}
	public AbstractDialog(String title, Shell parent, boolean closeEffective)
	{
		// closeEffective only decides whether SWT.CLOSE is in the style bits; both variants are
		// application-modal, bordered, titled and resizable.
		sShell = new Shell(
				parent,closeEffective ? 
						(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE)
						: (SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE | SWT.RESIZE)
						);
		sShell.setLayout(new FillLayout());
		sShell.setText(title);

		sShell.addShellListener(new ShellAdapter() {
			public void shellClosed(ShellEvent e) {
				// verhindern, daß das Hauptfenster gecloset wird
				e.doit = false;
				sShell.setVisible(false);
			}
		});
		createContents(sShell);
	}
	public void open()
	{
		if (sShell.isVisible())
		{
			sShell.setFocus();
		}
		else
		{
			sShell.open();
		}
	}
	public void setVisible(boolean show)
	{
		sShell.setVisible(show);
	}
	public Shell getShell()
	{
		return sShell;
	}
}
