/*
 * Builds a composite whose vertical FillLayout splits it into two equally sized child areas
 * stacked top to bottom: a two-column grid in the public context field and a five-column grid in
 * the public buttons field, for callers to fill.
 */
package com.sa.tools.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class GridComposite extends Composite {

    public Composite context;
    public Composite buttons;

    public GridComposite(Composite tab) {
        this(tab, SWT.NULL);
    }

    public GridComposite(Composite tab, int style) {
        super(tab, style);

        FillLayout layout = new FillLayout();
        layout.type = SWT.VERTICAL;
        setLayout(layout);

        context = new Composite(this, SWT.NULL);
        GridLayout cgl = new GridLayout();
        cgl.numColumns = 2;
        context.setLayout(cgl);

        // Created after context, so the FillLayout places it below context.
        buttons = new Composite(this, SWT.NULL);
        GridLayout bgl = new GridLayout();
        bgl.numColumns = 5;
        buttons.setLayout(bgl);
    }
}
