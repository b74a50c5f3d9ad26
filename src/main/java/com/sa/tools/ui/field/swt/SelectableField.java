/*
 * Keeps a list of Choice objects that the user picks from a fixed set, shown in a JFace
 * ListViewer. allChoices is the full set, selected holds the picks and toselect holds the rest.
 * setToSelect must run again whenever selected changes so that toselect stays equal to allChoices
 * minus selected. A Selection event opens a MultiSelectDialog seeded with both lists, and on OK
 * the returned list becomes the selection. getValue returns a copy of the selection and can reject
 * an empty one.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

/**
 * This class represents a Field used to select data in a multi-validation
 * setting.
 * 
 */
public class SelectableField extends BaseField
{

	private ListViewer list;

	private Composite content;

	private Button button;

	/**
	 * Choices still offered by the dialog; setToSelect rebuilds it as allChoices minus selected.
	 */
	private List toselect = new ArrayList();

	private List selected = new ArrayList();

	/**
	 * Stays an empty list unless a constructor that takes choices sets it, and while it is empty
	 * toselect stays empty too.
	 */
	private Collection allChoices = new ArrayList();

	private boolean nullable = true;

	private static LocalizeManager lm = LocalizeManager.getInstance();

	/**
	 * Resolved once when the class loads and reused for every empty-selection error.
	 */
	private static final String messageNull = lm
			.localize("generic.not.null");

	/**
	 * Wraps a composite the caller already built instead of creating a layout. No button is made,
	 * so addListener returns at once, and the dialog opens on Selection events sent to the
	 * composite itself. allChoices stays empty here.
	 */
	public SelectableField(String fieldName, final Composite composite)
	{
		super(fieldName);
		content = composite;
		list = new ListViewer(content);
		list.setContentProvider(new DefaultListContentProvider());
		list.setLabelProvider(new DefaultListLabelProvider());
		addListener();
		composite.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				// The dialog gets a two-element array: the available choices first, then the
				// current picks.
				MultiSelectDialog dialog = new MultiSelectDialog(content
						.getShell(), lm.localize("select"));
				dialog.create();
				dialog.setObject(new Object[]
				{ toselect, selected });
				if (dialog.open() == Window.OK)
				{
					// On OK the dialog's list becomes both the viewer input and the field's
					// selection, and toselect is then recomputed against it.
					List data = (List) dialog.getObject();
					list.setInput(data);
					selected = data;
					setToSelect();
				}
			}
		});
	}

	/**
	 * Builds the same list-plus-button layout as the choices constructor, but with a style the
	 * caller chooses for the enclosing composite.
	 */
	public SelectableField(String fieldName, Composite parent, int style,
			Collection choices)
	{
		super(fieldName);
		// Two columns with no margins or spacing place the button flush against the list's right
		// edge.
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.horizontalSpacing = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		content = new Composite(parent, style);
		content.setLayout(gl);

		GridData gd = new GridData();
		gd.heightHint = 60;
		gd.widthHint = 200;
		list = new ListViewer(content);
		list.getControl().setLayoutData(gd);
		list.setContentProvider(new DefaultListContentProvider());
		list.setLabelProvider(new DefaultListLabelProvider());

		gd = new GridData();
		gd.verticalAlignment = SWT.BOTTOM;
		gd.widthHint = 15;
		gd.heightHint = 15;
		button = new Button(content, SWT.PUSH);
		button.setToolTipText(lm.localize("edit"));
		button.setText("...");
		button.setLayoutData(gd);

		addListener();
		allChoices = choices;
		toselect = new ArrayList();
		selected = new ArrayList();
		setToSelect();
	}

	/**
	 * Builds the layout without choices, so allChoices stays empty and the dialog has nothing to
	 * offer.
	 */
	public SelectableField(String fieldName, Composite parent, int style)
	{
		super(fieldName);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.horizontalSpacing = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		content = new Composite(parent, style);
		content.setLayout(gl);

		GridData gd = new GridData();
		gd.heightHint = 60;
		gd.widthHint = 200;
		list = new ListViewer(content);
		list.getControl().setLayoutData(gd);
		list.setContentProvider(new DefaultListContentProvider());
		list.setLabelProvider(new DefaultListLabelProvider());

		gd = new GridData();
		gd.verticalAlignment = SWT.BOTTOM;
		gd.widthHint = 15;
		gd.heightHint = 15;
		button = new Button(content, SWT.PUSH);
		button.setToolTipText(lm.localize("edit"));
		button.setText("...");
		button.setLayoutData(gd);

		addListener();
	}

	/**
	 * The early return covers the composite-wrapping constructor, where there is no button.
	 */
	private void addListener()
	{
		if (button == null)
			return;
		button.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event e)
			{
				MultiSelectDialog dialog = new MultiSelectDialog(content
						.getShell(), lm.localize("select"));
				dialog.create();
				dialog.setObject(new Object[]
				{ toselect, selected });
				if (dialog.open() == Window.OK)
				{
					List data = (List) dialog.getObject();
					list.setInput(data);
					selected = data;
					setToSelect();
				}
			}
		});
	}

	/**
	 * Creates the field with a list and an edit button.
	 * 
	 * @param fieldName
	 *            the name of the field
	 * @param parent
	 *            the Composite on which to add the field
	 * @param choices
	 *            all the choices that can be selected
	 */
	public SelectableField(String fieldName, Composite parent,
			Collection choices)
	{
		super(fieldName);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.horizontalSpacing = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.verticalSpacing = 0;
		content = new Composite(parent, SWT.NONE);
		content.setLayout(gl);

		GridData gd = new GridData();
		gd.heightHint = 60;
		gd.widthHint = 200;
		list = new ListViewer(content);
		list.getControl().setLayoutData(gd);
		list.setContentProvider(new DefaultListContentProvider());
		list.setLabelProvider(new DefaultListLabelProvider());

		gd = new GridData();
		gd.verticalAlignment = SWT.BOTTOM;
		gd.widthHint = 15;
		gd.heightHint = 15;
		button = new Button(content, SWT.PUSH);
		button.setToolTipText(lm.localize("edit"));
		button.setText("...");
		button.setLayoutData(gd);

		addListener();
		allChoices = choices;
		setToSelect();
	}

	/**
	 * Keeps each choice only if no element of selected equals it, scanning selected once for every
	 * choice. Example: choices A, B, C with selected [B] give toselect [A, C]. Both collections
	 * must hold Choice objects, or the casts throw ClassCastException.
	 */
	public void setToSelect()
	{
		toselect.clear();
		Iterator i = allChoices.iterator();
		while (i.hasNext())
		{
			Choice choice = (Choice) i.next();
			boolean isSelected = false;
			Iterator j = selected.iterator();
			while (j.hasNext() && !isSelected)
			{
				Choice choice2 = (Choice) j.next();
				if (choice.equals(choice2))
				{
					isSelected = true;
				}
			}
			if (!isSelected)
			{
				toselect.add(choice);
			}
		}
	}

	/**
	 * The argument must be a Collection. Its elements are copied into the existing selected list,
	 * toselect is rebuilt, and the argument itself becomes the viewer input.
	 */
	public void setValue(Object selected)
	{
		this.selected.clear();
		this.selected.addAll((Collection) selected);
		setToSelect();
		list.setInput(selected);
	}

	/**
	 * A new list is returned, so a caller that changes it leaves the field untouched. A
	 * non-nullable field with no picks throws, carrying this field's name.
	 */
	public Object getValue() throws VerifierException
	{
		if (!nullable)
		{
			if (selected == null || selected.size() == 0)
			{
				throw new VerifierException(messageNull, getFieldName());
			}
		}
		ArrayList result = new ArrayList();
		result.addAll(selected);
		return result;
	}

	public Widget getWidget()
	{
		return content;
	}

	/**
	 * For the composite-wrapping constructor, content is the caller's composite, so that composite
	 * is disposed too.
	 */
	public void dispose()
	{
		content.dispose();
	}

	public Control getControl()
	{
		return button;
	}

	public void setEnabled(boolean enable)
	{
		content.setEnabled(enable);
		if (button != null)
			button.setEnabled(enable);
	}

	public boolean isEnabled()
	{
		// True only when the composite is enabled and the button is either absent or enabled.
		if ((button == null || button.isEnabled()) && content.isEnabled())
			return true;
		return false;
	}

	public boolean isNullable()
	{
		return nullable;
	}

	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}
}
