/*
 * Builds a text box with a "..." push button beside it; the button opens a directory chooser and
 * writes the result into the box. Both widgets sit in a two-column composite with no margins,
 * created under the given parent. getWidget and getControl expose only the text box, while dispose
 * tears down the text, the button and the composite. getValue passes the raw text to verify before
 * returning it, so a failed check surfaces as VerifierException.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class FilePathField extends BaseField {

    private Text text;
    int max;
    private SelectionAdapter adapter;
    private Button b;

    public int getMax() {
        return max;
    }

    /**
     * The limit goes to the widget at once; the stored max only serves getMax.
     */
    public void setMax(int max) {
        this.max = max;
        text.setTextLimit(max);
    }

    @Override
    public Widget getWidget() {
        return text;
    }

    @Override
    public Control getControl() {
        return text;
    }

    public FilePathField(String fieldName, final Composite parent, int style) {
        super(fieldName);
        // The wrapper composite copies the parent's background so the pair blends into the
        // surrounding form.
        Composite c = new Composite(parent, SWT.NORMAL);
        c.setBackground(parent.getBackground());
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.marginBottom = 0;
        gl.marginHeight = 0;
        gl.marginLeft = 0;
        gl.marginRight = 0;
        gl.marginTop = 0;
        gl.marginWidth = 0;
        gl.verticalSpacing = 0;
        c.setLayout(gl);

        text = new Text(c, style);
        text.setBackground(c.getBackground());
        // The text fills its grid cell, while the button keeps its natural size through a default
        // GridData.
        text.setLayoutData(new GridData(GridData.FILL_BOTH));

        b = new Button(c, SWT.PUSH);
        b.setText("...");

        adapter = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                org.eclipse.swt.widgets.DirectoryDialog dialog = new org.eclipse.swt.widgets.DirectoryDialog(
                        parent.getShell(), SWT.NORMAL);
                String directory = dialog.open();
                // A cancelled dialog returns null and leaves the text unchanged. Otherwise the box
                // gets the dialog's filter path rather than the returned string.
                if (directory != null) {
                    text.setText(dialog.getFilterPath());
                }
            }
        };

        b.addSelectionListener(adapter);

        b.setLayoutData(new GridData());
    }

    public Object getValue() throws VerifierException {
        verify(text.getText());
        return text.getText();
    }

    public void setValue(Object value) {
        // Null becomes an empty string; any other value is shown through toString.
        text.setText(value == null ? "" : value.toString());
    }

    @Override
    public void dispose() {
        // The composite is fetched before the text is disposed, because SWT refuses queries on a
        // disposed widget. The listener is removed before the button is disposed.
        Composite c = text.getParent();
        text.dispose();
        b.removeSelectionListener(adapter);
        b.dispose();
        c.dispose();
    }
}
