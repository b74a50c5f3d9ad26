/*
 * Builds one SWT window in which four typed fields (text, port, date and time, and a multiple
 * choice) feed a table. Pressing Add reads every field's verified value, stores the values as a
 * Row and refreshes the table. RowSequencer maps a Row to its four columns by index. A field that
 * fails verification throws VerifierException, which is passed to ExceptionHandler. The gui flag
 * is set first, so that failure is shown in a dialog instead of being printed.
 */
package com.sa.tools.example;

import com.sa.tools.Environment;
import com.sa.tools.ExceptionHandler;
import com.sa.tools.convert.PortFieldConverter;
import com.sa.tools.model.AbstractModel;
import com.sa.tools.ui.provider.BaseContentProvider;
import com.sa.tools.ui.provider.BaseLabelProvider;
import com.sa.tools.ui.sequencer.AbstractModelSequencer;
import com.sa.tools.ui.field.swt.Choice;
import com.sa.tools.ui.field.swt.DateTimeField;
import com.sa.tools.ui.field.swt.IField;
import com.sa.tools.ui.field.swt.PortField;
import com.sa.tools.ui.field.swt.SelectableField;
import com.sa.tools.ui.field.swt.TextField;
import com.sa.tools.ui.field.swt.VerifierException;
import com.sa.tools.ui.viewer.BaseTableViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** The library's parts joined in one window: typed fields, a table of models and error reporting. */
public class ToolsExample {

	/**
	 * Model holding one added entry's field values in column order.
	 */
	static class Row extends AbstractModel {
		Object[] values;
		Row(Object[] values) { this.values = values; }
	}

	/**
	 * Column n of a row is values[n]. The labels fix the header texts and the column count of
	 * four.
	 */
	static class RowSequencer extends AbstractModelSequencer {
		String[] labels = {"Name", "Port", "Seen", "Services"};
		public Object get(AbstractModel model, int n) { return ((Row) model).values[n]; }
		public String getLabel(int n) { return labels[n]; }
		public Class getClass(int n) { return Object.class; }
		public int getSize() { return labels.length; }
	}

	public static void main(String[] args) {
		Environment.getInstance().setGui(true);
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("com.sa.tools example");
		shell.setLayout(new GridLayout(2, false));

		new Label(shell, SWT.NONE).setText("Name");
		TextField name = new TextField("Name", shell, SWT.BORDER);
		new Label(shell, SWT.NONE).setText("Port");
		PortField port = new PortField("Port", shell, SWT.BORDER);
		new Label(shell, SWT.NONE).setText("Seen");
		DateTimeField seen = new DateTimeField("Seen", shell, SWT.NONE);
		seen.setValue(null);
		new Label(shell, SWT.NONE).setText("Services");
		SelectableField services = new SelectableField("Services", shell,
				Arrays.asList(new Choice("ssh", "SSH"), new Choice("http", "HTTP"), new Choice("smtp", "SMTP")));
		// The field order must match the sequencer's labels, since values[i] comes from fields[i]
		// and is shown in column i.
		final IField[] fields = {name, port, seen, services};

		RowSequencer sequencer = new RowSequencer();
		// Instance initializer of an anonymous subclass. Headers, SWT alignment constants (right
		// for Port) and column layouts are all set before createColumns is called.
		final BaseTableViewer table = new BaseTableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION) {
			{
				setColumnHeaders(sequencer.getLabels());
				setColumnProperties(new int[] {SWT.LEFT, SWT.RIGHT, SWT.LEFT, SWT.LEFT});
				ColumnLayoutData[] layouts = new ColumnLayoutData[4];
				for (int i = 0; i < 4; i++) layouts[i] = sequencer.getColumnLayout(i);
				setColumnLayouts(layouts);
				createColumns();
			}
		};
		table.getTable().setHeaderVisible(true);
		table.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		table.setContentProvider(new BaseContentProvider());
		table.setLabelProvider(new BaseLabelProvider(sequencer));
		// Raw list shared with the viewer as its input. The Add handler appends to it, and refresh
		// then redraws the table.
		final List rows = new ArrayList();
		table.setInput(rows);

		Button add = new Button(shell, SWT.PUSH);
		add.setText("Add");
		add.addListener(SWT.Selection, e -> {
			try {
				Object[] values = new Object[fields.length];
				// The first field that fails verification throws and ends the loop, so nothing is
				// added.
				for (int i = 0; i < fields.length; i++) values[i] = fields[i].getValue();
				// The port field's value is a Short. short2int undoes the sign, so port 65535,
				// stored as -1, is shown as 65535.
				values[1] = Integer.valueOf(PortFieldConverter.short2int(((Short) values[1]).shortValue()));
				rows.add(new Row(values));
				table.refresh();
			} catch (VerifierException ve) {
				ExceptionHandler.handleException(ve);
			}
		});

		shell.setSize(520, 420);
		shell.open();
		// SWT event loop that runs until the window is closed, after which the display is freed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) display.sleep();
		}
		display.dispose();
	}
}
