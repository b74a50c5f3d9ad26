/*
 * Lets a user pick a subset of items by moving them from a source list on the left to a
 * destination list on the right, using four arrow buttons and a search field that jumps to a
 * matching source item. setObject fills both viewers, so the dialog area must already exist when
 * it is called. Every move handler shifts elements between the two viewers' content providers,
 * refreshes both viewers and calls checkState. checkState enables only the buttons that have
 * something to move. On OK, okPressed reads the destination list through viewToModel and passes it
 * through validateResult. The result is stored in parameter, which getObject returns.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;
import com.sa.tools.ui.SWTImageManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogMessageArea;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Sash;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Subclasses can override validateParameter and validateResult to check what goes in and what
 * comes out; the versions here return their argument unchanged.
 */
public class MultiSelectDialog extends Dialog{
    
    /**
     * Every method logs "start" and "end" at info level, so enabling info output traces each call.
     */
    private static final Logger logger = 
        Logger.getLogger(MultiSelectDialog.class.getName());
    /**
     * Resolves the keys "search", "move.right", "move.all.right", "move.left" and "move.all.left"
     * into the label and tooltip texts.
     */
    private static LocalizeManager lm = LocalizeManager.getInstance();
        
    private static Point DEFAULT_ROW_SIZE = new Point(100, 100);
    /**
     * Width and height hints for each list viewer in createRow; the width is also used for the
     * search label and search field.
     */
    private static Point MIN_ROW_CONTROL_SIZE = new Point(200, 150);
    /**
     * Width and height hints for the middle column that holds the arrow buttons.
     */
    private static Point MID_ROW_CONTROL_SIZE = new Point(30, 150);
    /**
     * Width and height hint given to each of the four arrow buttons.
     */
    private static Point BUTTON_SIZE = new Point(25, 25);
    /**
     * Column count of the page grid: source list, button column and destination list, one per
     * column.
     */
    private static int DEFAULT_COLUMNS = 3;
    
    private String title;
    private DialogMessageArea messageArea;
    /**
     * Holds what validateParameter returned in setObject, and after a successful OK the validated
     * destination list; it is null after a failed validation. getObject returns it.
     */
    protected Object parameter;
    
    /**
     * Layout that makes every child as large as the composite's client area, and that reports a
     * preferred size no smaller than minimumPageSize.
     */
    private class PageLayout extends Layout {
    	
        public Point computeSize(Composite composite, int wHint, int hHint,
                boolean force) {
        	logger.info("start");
            // When both hints are given they are returned as they are, and no child is measured.
            if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
            	
                return new Point(wHint, hHint);
            }
            // Starts from the minimum and grows each dimension to the largest child; with a
            // 400x400 minimum and children of 300x500 and 450x200 the result is 450x500. Any
            // single hint then replaces its dimension.
            int x = minimumPageSize.x;
            int y = minimumPageSize.y;
            Control children[] = composite.getChildren();
            for (int i = 0; i < children.length; i++) {
                
            	Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
                x = Math.max(x, size.x);
                y = Math.max(y, size.y);
            }

            if (wHint != SWT.DEFAULT) {
                x = wHint;
            }
            if (hHint != SWT.DEFAULT) {
                y = hHint;
            }
            Point returnPoint = new Point(x, y);
            logger.info("end");
            return returnPoint;
        }

        public void layout(Composite composite, boolean force) {
            logger.info("start");
        	Rectangle rect = composite.getClientArea();
            Control children[] = composite.getChildren();
            for (int i = 0; i < children.length; i++) {
                // Only the size is set, so each child keeps its current location.
                children[i].setSize(rect.width, rect.height);
            }
            logger.info("end");
        }
    }
    
    /**
     * Read by createButtonsForButtonBar, so setHelpAvailable has an effect only before the button
     * bar is created.
     */
    private boolean isHelpAvailable = false;
    
    /**
     * Recorded once, by constrainShellSize or by the first shell activation, whichever happens
     * first.
     */
    private Point lastShellSize;

    /**
     * setMinimumPageSize changes this same Point in place rather than replacing it.
     */
    private Point minimumPageSize = new Point(400, 400);

    private Button okButton;
    
    private boolean showingError = false;
    
    private Composite titleArea;
    
    /**
     * The source viewer holds the items still available; the destination viewer holds the chosen
     * items, which viewToModel reads.
     */
    private ListViewer srcListViewer;
    private ListViewer dstListViewer;
    private Composite controlArea;
    
    private Text customText;
    
    private List toSrch;
    
    private List retObject;
    
    /**
     * Copy of the available items from the last setObject call, minus the items already selected.
     */
    private List toSelects; 
    private List toUpdates;
    
    private Button moveright;
    private Button moveallright;
    private Button moveleft;
    private Button moveallleft;
    
    /**
     * Construct a new instance of MultiSelectDialog
     * @param parentShell (i.e. composite) for the dialog
     * @param title - dialog title
     */ 
    public MultiSelectDialog(Shell parentShell,String title) {
    
    	super(parentShell);
        this.title = title;
        // Adds maximize and resize to the default shell style so the user can enlarge the lists.
        setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
    }

    /**
     * default impl, always verified
     * @return Object
     */
    protected Object validateResult(Object obj) throws 
    	VerifierException {
        // Subclasses throw VerifierException to reject a result; okPressed then keeps the dialog
        // open and shows the message.
        logger.info("start");
        logger.info("end");
        return obj;
    }
    protected Object validateParameter(Object obj) {
        // setObject stores this return value in parameter, but it fills the viewers from its
        // original argument.
        logger.info("start");
        logger.info("end");
        return obj;
    }
    /**
     * Set Object List
     * @param object a list of selectable items, or an array holding the
     *               selectable items and the already selected items
     */
    public void setObject(Object object) {
        // Touches the viewers directly, so it must run after the dialog area is created. On null,
        // only parameter changes; arrays whose length is not 2 and values of other types also
        // leave the viewers as they are.
        logger.info("start");
        this.parameter = validateParameter(object);
        if (null == object) return;
        if (null == toSelects) toSelects = new ArrayList();
        if (object instanceof java.util.List) {
            toSelects = null;
            // Copies the argument so that removing items from it later leaves the caller's list
            // unchanged.
            toSelects = new ArrayList((List) object);
            dstListViewer.getList().removeAll();
            srcListViewer.getList().removeAll();
            modelToView(toSelects);
            srcListViewer.refresh();
            checkState();
        } else if ((object instanceof Object[]) && 2 == 
            ((Object[])object).length) {
        	List selected;
            toSelects = null;
            // Element 0 must be the list of all items and element 1 the list already selected; any
            // other type fails the cast. With all [A,B,C] and selected [B], the source shows [A,C]
            // and the destination shows [B].
            toSelects = new ArrayList((List) ((Object[])object)[0]);
            selected = new ArrayList((List) ((Object[])object)[1]);
            toSelects.removeAll(selected);
            if (null != selected) {
                
                toSelects.removeAll(selected);
                dstListViewer.getList().removeAll();
                srcListViewer.getList().removeAll();
                modelToView(new Object[] {toSelects, selected});
            } else {
                
                dstListViewer.getList().removeAll();
                srcListViewer.getList().removeAll();
                modelToView(toSelects);
            }
            
            srcListViewer.refresh();
            dstListViewer.refresh();
            checkState();
            selected = null;
        }
        logger.info("end");
    }
    
    public Object getObject() {
        logger.info("start");
        logger.info("end");
        return this.parameter;
    }
    /**
     * Returns the view list
     * @return the elements of the destination list
     */	
    protected Object viewToModel() throws VerifierException {
        // Walks the destination widget by index and asks the viewer for the element at each index.
        // The result holds the domain objects in display order, not label strings; an empty
        // destination gives an empty list.
        logger.info("start");
        int i;
        int numRow;
        java.util.List list = new java.util.ArrayList();
        org.eclipse.swt.widgets.List tm = dstListViewer.getList();
       
        numRow = tm.getItemCount();
        
        for (i = 0; i < numRow; i++) {
            list.add(dstListViewer.getElementAt(i));
        }
        logger.info("end");
        return list;
    }
    
    protected void modelToView(Object obj) {
        // null empties both widgets; a List fills the source and gives the destination a new empty
        // input; an Object[] supplies the source from [0] and the destination from [1]. Other
        // types are ignored.
        logger.info("start");
        if (null == obj) {
            
            srcListViewer.getList().removeAll();
            dstListViewer.getList().removeAll();
        } else if (obj instanceof List) {
            
            List toSelects = (List)obj;
            srcListViewer.setInput(toSelects);
            dstListViewer.setInput(new ArrayList());
        } else if (obj instanceof Object[]) {
            
            List toSelects = (List)((Object[])obj)[0];
            List selected = (List)((Object[])obj)[1];
            srcListViewer.setInput(toSelects);
            dstListViewer.setInput(selected);
        }
        logger.info("end");
    }
    
    protected void buttonPressed(int buttonId) {
        // Sends OK, Cancel and Help to their handlers; any other id does nothing, because the
        // superclass handler is not called.
        logger.info("start");
        switch (buttonId) {
            case IDialogConstants.OK_ID:
                okPressed();
                logger.info("end");
                return;
            case IDialogConstants.CANCEL_ID:
                cancelPressed();
                logger.info("end");
                return;
            case IDialogConstants.HELP_ID:
                helpPressed();
                logger.info("end");
                return;
            default:
                break;
        }
        // If we get here, the button id is not known.
        logger.info("end");
    }
    
    protected void cancelPressed() {
        logger.info("start");
        // Also reached when the window is closed from the title bar, through
        // handleShellCloseEvent.
        setReturnCode(CANCEL);
        close();
        logger.info("end");
    }
    
    public boolean close() {
        logger.info("start");
        boolean returnboolean = super.close();
        logger.info("end");
        return returnboolean;
    }
   
    protected void configureShell(Shell newShell) {
        logger.info("start");
        super.configureShell(newShell);

        newShell.setText(this.title);

        // Records the shell size on first activation, in case constrainShellSize has not already
        // set lastShellSize.
        newShell.addShellListener(new ShellAdapter() {

            public void shellActivated(ShellEvent e) {
                logger.info("start");
                if (lastShellSize == null) {
                    // set last shell size based on the determined initial size
                    lastShellSize = getShell().getSize();
                }
                logger.info("end");
                
            }
        });
        logger.info("end");
    }
    
    protected void constrainShellSize() {
        logger.info("start");
        super.constrainShellSize();
        if (lastShellSize == null) {
            // set last shell size based on given initial size
            lastShellSize = getShell().getSize();
        }
        logger.info("end");
    }
    
    protected void createButtonsForButtonBar(Composite parent) {
        logger.info("start");
        // Making OK the default button lets Enter trigger okPressed.
        okButton = createButton(parent, IDialogConstants.OK_ID,
            IDialogConstants.OK_LABEL, true);
        getShell().setDefaultButton(okButton);
        createButton(parent, IDialogConstants.CANCEL_ID,
            IDialogConstants.CANCEL_LABEL, false);
        if (isHelpAvailable) {
        
            createButton(parent, IDialogConstants.HELP_ID,
                IDialogConstants.HELP_LABEL, false);
        }
        logger.info("end");
    }
    protected Label createRowLabel(Composite parent, String text) {
        logger.info("start");
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        // The tooltip repeats the text so that a clipped label can still be read.
        label.setToolTipText(label.getText());
        logger.info("end");
        
        return label;
    }
        
    protected Control createTitleContainer(Composite parent) {
        // Builds a one-column block with the "search" label above a text field; both share the
        // list width hint.
        logger.info("start");
        
        //Create Layout
        GridLayout gl = new GridLayout();
        gl.numColumns = 1;
        Composite content = new Composite(parent, SWT.NONE);
        content.setLayout(gl);
      
        Label label = new Label(content, SWT.NONE);
        label.setText(lm.localize("search"));
        GridData gd = new GridData();
        gd.horizontalAlignment = SWT.LEFT;
        gd.widthHint = MIN_ROW_CONTROL_SIZE.x;
        label.setLayoutData(gd);        
        
        customText = new Text(content, SWT.BORDER);        
        customText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
                logger.info("start");
                // Runs only for characters that SwtHelper.isAlpha accepts, so navigation and
                // deletion keys do not start a search.
                if (SwtHelper.isAlpha(event.character)) {
                    
                
                    srcListViewer.getList().deselectAll();
                    String key = customText.getText();
                    String[] items = srcListViewer.getList().getItems();
            
            
                    // Binary search over the source labels using the prefix-matching comparator; a
                    // match is found reliably only when the labels are sorted in that comparator's
                    // order.
                    int i = Arrays.binarySearch(items, key, 
                        new DefaultStringComparator());
            
                    // On a hit, the item is selected and the field is completed with the item's
                    // full text, with the completed part selected so the next keystroke replaces
                    // it. Typing "ap" with an item "Apple" gives "Apple", with characters 2 to 5
                    // selected.
                    if (i >= 0) {
                        srcListViewer.getList().select(i);
                        checkState();
                        String newStr = srcListViewer.getElementAt(i).toString();
                        customText.setText(newStr);
                        customText.setSelection(key.length(), newStr.length());
                    }
                }
                logger.info("end");
            }
        });
        gd = new GridData();
        gd.horizontalAlignment = SWT.LEFT;
        gd.widthHint = MIN_ROW_CONTROL_SIZE.x;
        customText.setLayoutData(gd);
        
        //return value
        logger.info("end");
        return content;
    }
    
    protected Control createPageContainer(Composite parent) {
        logger.info("start");
        
        
        //Create Layout
        GridLayout gl = new GridLayout();
        // Three columns, so the source list, button column and destination list created below sit
        // side by side.
        gl.numColumns = DEFAULT_COLUMNS;
        Composite content = new Composite(parent, SWT.NONE);
        content.setLayout(gl);
      
        createRowControls(content);
        //return value
        logger.info("end");
        return content;
    }
    protected Control createRowControls(Composite parent) {
        // Creation order decides grid placement: source, then the buttons, then destination fill
        // the three columns from left to right.
        logger.info("start");
        
        //Create Left control using Listviewer
        srcListViewer = new ListViewer(parent,
            SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER) {
                protected boolean equals(Object obj1, Object obj2) {
                    logger.info("start");
                    // Compares with the first element's equals, so obj1 must not be null.
                    boolean returnboolean = obj1.equals(obj2);
                    logger.info("end");
                    return returnboolean;
                    }
        };    
        srcListViewer.setContentProvider(
                new DefaultListContentProvider());
        srcListViewer.setLabelProvider(new DefaultListLabelProvider());
        
        // Any change of selection recomputes which arrow buttons are enabled.
        srcListViewer.addSelectionChangedListener(
                new ISelectionChangedListener() {

                    public void selectionChanged(SelectionChangedEvent e) {
                        logger.info("start");
                        checkState();
                        logger.info("end");
                    }
            });
        
        //Create Middle control using Button
        controlArea = createControlArea(parent);
        
        //Create Right control using Listviewer
        dstListViewer = new ListViewer(parent, 
            SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        dstListViewer.setContentProvider(
            new DefaultListContentProvider());
        dstListViewer.setLabelProvider(new DefaultListLabelProvider());
        dstListViewer.addSelectionChangedListener(
                new ISelectionChangedListener() {

                    public void selectionChanged(SelectionChangedEvent e) {
                        logger.info("start");
                        checkState();
                        logger.info("end");
                    }
            });
        createRow(srcListViewer.getControl(), controlArea, 
        dstListViewer.getControl());
        
        logger.info("end");
        return parent;
    }
    
    protected Composite createControlArea(Composite parent) {
        logger.info("start");
        // Stacks the four arrow buttons in one column. Each button gets its own GridData, because
        // SWT does not allow one layout data object to be shared by several controls.
        Composite content = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.numColumns = 1;
        gl.marginHeight = 1;
        gl.marginWidth = 1;
        
        content.setLayout(gl);
        
        GridData gd = new GridData();
        gd.widthHint = BUTTON_SIZE.x;
        gd.heightHint = BUTTON_SIZE.y;
        gd.horizontalAlignment = SWT.CENTER;
        gd.verticalAlignment = SWT.CENTER;
        moveright = new Button(content, SWT.PUSH);
        moveright.setLayoutData(gd);
        moveright.setToolTipText(lm.localize("move.right"));
        moveright.setImage(
            SWTImageManager.getInstance().getImage("move.right.icon"));
        
        moveright.addListener(SWT.Selection, 
            new Listener() {
            public void handleEvent(Event e) {
                logger.info("start");
            
                // Moves the selected source elements into the destination provider, then removes
                // them from the source, clears the source selection, refreshes both viewers and
                // empties the search field.
                IStructuredSelection selects = 	
                    (IStructuredSelection) srcListViewer.getSelection();
            
                ((DefaultListContentProvider)dstListViewer.
                    getContentProvider()).add(selects.toArray()); 
                ((DefaultListContentProvider)srcListViewer.
                    getContentProvider()).remove(selects);
                srcListViewer.getList().deselectAll();
            
                srcListViewer.refresh();
                dstListViewer.refresh();
                checkState();
                customText.setText("");
                logger.info("end");
                }
            });
    
        gd = new GridData();
        gd.widthHint = BUTTON_SIZE.x;
        gd.heightHint = BUTTON_SIZE.y;
        gd.horizontalAlignment = SWT.CENTER;
        gd.verticalAlignment = SWT.CENTER;
        moveallright = new Button(content, SWT.PUSH);
        moveallright.setToolTipText(lm.localize("move.all.right"));
        moveallright.setImage(SWTImageManager.getInstance().getImage("move.all.right.icon"));
        moveallright.addListener(SWT.Selection, 
            new Listener() {
                public void handleEvent(Event e) {
            	logger.info("start");
                
                DefaultListContentProvider srcprovider = 
                    (DefaultListContentProvider)srcListViewer.
                        getContentProvider();
                DefaultListContentProvider dstprovider =  
                    (DefaultListContentProvider)dstListViewer.
                        getContentProvider();
                // Iterates over a copy, so removing elements from the provider does not disturb
                // the loop.
                List elements = new ArrayList(srcprovider.getElements());
                
                srcListViewer.getList().deselectAll();
                    
                for (Iterator i = elements.iterator(); i.hasNext();) {
                    srcprovider.remove(i.next());
                }
                // The destination receives the elements in their source order, appended after its
                // current contents.
                dstprovider.add(elements.toArray()); 
                    
                dstListViewer.refresh();
                srcListViewer.refresh();
                customText.setText("");
                checkState();
                
                logger.info("end");    
                }
            });
        moveallright.setLayoutData(gd);
        
        gd = new GridData();
        gd.widthHint = BUTTON_SIZE.x;
        gd.heightHint = BUTTON_SIZE.y;
        gd.horizontalAlignment = SWT.CENTER;
        gd.verticalAlignment = SWT.CENTER;
        moveleft = new Button(content, SWT.PUSH);
        moveleft.setToolTipText(lm.localize("move.left"));
        moveleft.setImage(SWTImageManager.getInstance().getImage("move.left.icon"));
        moveleft.addListener(SWT.Selection, 
            new Listener() {
                public void handleEvent(Event e) {
                logger.info("start");
                
                        DefaultListContentProvider srcprovider = (DefaultListContentProvider)srcListViewer.getContentProvider();
                        DefaultListContentProvider dstprovider =  (DefaultListContentProvider)dstListViewer.getContentProvider();
                        // Mirror of the move-right handler: the selected destination elements are
                        // removed and added back to the source provider.
                        IStructuredSelection	selects = 
                            (IStructuredSelection)dstListViewer.getSelection();

                        dstprovider.remove(selects);
                 
                        srcprovider.add(selects.toArray()); 
                        dstListViewer.getList().deselectAll();
                        srcListViewer.refresh();
                        dstListViewer.refresh();
                        
                        checkState();
                        logger.info("end");
                    }
            });
        moveleft.setLayoutData(gd);
    
        gd = new GridData();
        gd.widthHint = BUTTON_SIZE.x;
        gd.heightHint = BUTTON_SIZE.y;
        gd.horizontalAlignment = SWT.CENTER;
        gd.verticalAlignment = SWT.CENTER;
        moveallleft = new Button(content, SWT.PUSH);
        moveallleft.setToolTipText(lm.localize("move.all.left"));
        moveallleft.setImage(SWTImageManager.getInstance().getImage("move.all.left.icon"));
        moveallleft.addListener(SWT.Selection,
            new Listener() {
                public void handleEvent(Event e) {
                logger.info("start");
            
                DefaultListContentProvider srcprovider = 
                    (DefaultListContentProvider)srcListViewer.
                        getContentProvider();
                DefaultListContentProvider dstprovider =  
                    (DefaultListContentProvider)dstListViewer.
                        getContentProvider();
                
                // Same copy-then-remove pattern as move-all-right, in the opposite direction.
                List elements = new ArrayList(dstprovider.getElements());
                
                dstListViewer.getList().deselectAll();
                
                for (Iterator i = elements.iterator(); i.hasNext();) {
                    dstprovider.remove(i.next());
                }
                srcprovider.add(elements.toArray()); 
                
                dstListViewer.refresh();
                srcListViewer.refresh();
                customText.setText("");
                checkState();
                
                logger.info("end");    
                }
            });
        moveallleft.setLayoutData(gd);
        
        logger.info("end");
        
        return content;
    }
    
    protected Control createDialogArea(Composite parent) {
        logger.info("start");
        // Sets up the message area above the search block and the list row, all in one column of
        // pageAreaComposite, placed after a vertical sash in the base dialog area.
        Composite composite = (Composite) super.createDialogArea(parent);
        // Now that we have parent's layout info set on us, horizontal and
        // vertical spacing is already set. We just need to set the
        // number of columns.
    
        GridLayout dialogCompositeLayout = 
            (GridLayout) composite.getLayout();
        // The superclass has already set margins and spacing on this layout; only the column count
        // changes.
        dialogCompositeLayout.numColumns = 3;
    
        Sash sash = new Sash(composite, SWT.VERTICAL);
        sash.setLayoutData(new GridData(GridData.FILL_VERTICAL));
    
        Composite pageAreaComposite = new Composite(composite, SWT.NONE);
        pageAreaComposite.setLayoutData(new GridData(GridData.FILL_VERTICAL
                | GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL
                | GridData.HORIZONTAL_ALIGN_FILL));
        GridLayout layout = new GridLayout(1, true);
        layout.marginHeight = 0;
        layout.marginWidth = 5;
        pageAreaComposite.setLayout(layout);
        messageArea = new DialogMessageArea();
        messageArea.createContents(pageAreaComposite);
        messageArea.setTitleLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        messageArea.setMessageLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Shows the message area's title line before any message is set.
        messageArea.restoreTitle();
        
        createTitleContainer(pageAreaComposite);
        createPageContainer(pageAreaComposite);
        logger.info("end");
        return composite;
    }
    
    protected void createRow(Control left, 
            Control middle, 
            Control right) {
        // Both lists get the same size hints and take extra horizontal space, while the button
        // column does not. Widening the dialog therefore splits the extra width between the two
        // lists.
        logger.info("start");
        GridData leftgd = new GridData();
        leftgd.widthHint = MIN_ROW_CONTROL_SIZE.x;
        leftgd.heightHint = MIN_ROW_CONTROL_SIZE.y;
        leftgd.grabExcessHorizontalSpace = true;
        left.setLayoutData(leftgd);
        
        GridData midgd = new GridData();
        
        midgd.widthHint = MID_ROW_CONTROL_SIZE.x;
        midgd.heightHint = MID_ROW_CONTROL_SIZE.y;
        middle.setLayoutData(midgd);
        
        GridData rightgd = new GridData();
        rightgd.widthHint = MIN_ROW_CONTROL_SIZE.x;
        rightgd.heightHint = MIN_ROW_CONTROL_SIZE.y;
        rightgd.grabExcessHorizontalSpace = true;
        right.setLayoutData(rightgd);
        logger.info("end");
    }
    
    protected void handleShellCloseEvent() {
        logger.info("start");
        // Closing the window from the title bar counts as Cancel.
        cancelPressed();
        logger.info("end");
    }

    protected void helpPressed() {
        logger.info("start");
        // do nothing
        logger.info("end");
    }
    
    /**
     * Validates the elements of the destination list. On success they
     * become the dialog result and the dialog closes; on failure an error
     * dialog is shown and the OK button is enabled again.
     */
    protected void okPressed() {
        logger.info("start");
        
        // Platform.run runs the SafeRunnable; exceptions other than VerifierException that escape
        // run are passed to handleException.
        Platform.run(new SafeRunnable() {
        
    		// Set when validation failed.
    		private boolean errorOccurred;

    		public void run() {
                logger.info("start");
        		// OK stays disabled while validation runs; it is enabled again only on failure,
        		// because success closes the dialog.
        		getButton(IDialogConstants.OK_ID).setEnabled(false);
    			errorOccurred = false;
    	
    			try {
                    parameter = validateResult(viewToModel());
                    setReturnCode(OK);
                    close();
    							
                } catch (VerifierException e) {
                    logger.error("", e);
                    handleException(e);
                    // Cleared so that getObject returns null until a later OK succeeds.
                    parameter = null;
                    getButton(IDialogConstants.OK_ID).setEnabled(true);
                    errorOccurred = true;
                }
                logger.info("end");
    		}
            
            public void handleException(Throwable e) {
                // Shows the exception message in an error dialog whose title is the JFace "Error"
                // resource; when the platform is not running, the stack trace is also printed.
                logger.info("start");
            	errorOccurred = true;
                String pluginId = null;
                if (Platform.isRunning()){
                    pluginId = "org.eclipse.core.runtime";
                }else {
                    e.printStackTrace();
                }
                
                String message = e.getMessage();
                MessageDialog.openError(getShell(), JFaceResources
                    .getString("Error"), message);
                logger.info("end");
            }
    	});
    
        logger.info("end");
    }
    
    public void setErrorMessage(String newErrorMessage) {
        logger.info("start");
        // A null message clears the error line; any other message is shown as an error.
        if (newErrorMessage == null) {
            // this should remove the error and show the previous message or
            // null.
            messageArea.clearErrorMessage();

        } else {
            messageArea.updateText(newErrorMessage,
                    IMessageProvider.ERROR);
        }
        logger.info("end");
    }
    
    public void setHelpAvailable(boolean b) {
        logger.info("start");
        isHelpAvailable = b;
        logger.info("end");
    }
     
    public void setMessage(String newMessage) {
        logger.info("start");
        setMessage(newMessage, IMessageProvider.NONE);
        logger.info("end");
    }
    
    public void setMessage(String newMessage, int newType) {
        logger.info("start");
        // messageArea exists only after createDialogArea, so the message setters must be called
        // after the dialog is created.
        messageArea.updateText(newMessage, newType);
        logger.info("end");
    }
    public void setMinimumPageSize(int minWidth, int minHeight) {
        logger.info("start");
        // Changes take effect on PageLayout's next size computation.
        minimumPageSize.x = minWidth;
        minimumPageSize.y = minHeight;
        logger.info("end");
    }
    public void setMinimumPageSize(Point size) {
        
        logger.info("start");
    	minimumPageSize.x = size.x;
        minimumPageSize.y = size.y;
        logger.info("end");
    }
    
    private void setShellSize(int width, int height) {
        // Keeps the shell's current position, replaces its width and height, and lets
        // getConstrainedShellBounds fit the result to the display.
        logger.info("start");
        Rectangle preferred = getShell().getBounds();
        preferred.width = width;
        preferred.height = height;
        getShell().setBounds(
            getConstrainedShellBounds(preferred));
        logger.info("end");
    
    }
    
    protected void update() {
        logger.info("start");
        // Runs the three update hooks in this order; here they only log, so subclasses supply
        // their behavior.
        updateTitle();
        updateMessage();
        updateButtons();
        logger.info("end");
    }
    public void updateButtons() {
        logger.info("start");
	logger.info("end");
    }
    public void updateMessage() {
        logger.info("start");
        logger. info("end");

    }

    private final String ellipsis = "..."; //$NON-NLS-1$
    
    private String getShortenedString(String textValue) {
        // Returns the text unchanged when it fits titleArea's width minus 28 pixels; otherwise it
        // cuts a widening run of characters from the middle and puts "..." in its place.
        logger.info("start");
        if (textValue == null) {
    		return null;
        }

        Display display = titleArea.getDisplay();
    	GC gc = new GC(display);
    	int maxWidth = titleArea.getBounds().width -
    			( 2 * 14);
        if (gc.textExtent(textValue).x < maxWidth) { 

            gc.dispose();
            logger.info("end");
            return textValue;
        }

        // Cut characters out of the middle until the text with an
        // ellipsis in its place fits.
        int length = textValue.length();
        int ellipsisWidth = gc.textExtent(ellipsis).x;
        // For "abcdefgh" (length 8), pivot is 4: the first try drops "e" to give "abcd...fgh", and
        // the next tries "abc...gh". If no try fits before either end is reached, the original
        // text is returned.
        int pivot = length / 2;
        int start = pivot, end = pivot + 1;

        while (start >= 0 && end < length) {
    		String s1 = textValue.substring(0, start);
    		String s2 = textValue.substring(end, length);
    		int l1 = gc.textExtent(s1).x;
    		int l2 = gc.textExtent(s2).x;

            if (l1 + ellipsisWidth + l2 < maxWidth) {
                // The GC is disposed on every return path, because it holds a native resource.
                gc.dispose();
                String returnString =  s1 + ellipsis + s2;
                logger.info("end");
                return returnString;
            }
            start--;
            end++;
        }
        gc.dispose();
        logger.info("end");
        return textValue;
    }
    public void updateTitle() {
        logger.info("start");
        logger. info("end");
    }    
    class MoveRightAction extends Action {
    
    public MoveRightAction() {
        super(lm.localize("move.right"), 
            SWTImageManager.
                getInstance().getImageDescriptor("move.right.icon"));
    }
    
    public void actionPerformed(ActionEvent e) {
        logger.info("start");
        
        IStructuredSelection selects = 
            (IStructuredSelection) srcListViewer.getSelection();
        
        // The old destination count is where the newly appended items start, so the selection
        // below highlights them.
        int initSize = dstListViewer.getList().getItemCount();
        ((DefaultListContentProvider)dstListViewer.getContentProvider()).
            add(selects.toArray()); 
        ((DefaultListContentProvider)srcListViewer.getContentProvider()).
            remove(selects.toArray());
        srcListViewer.getList().deselectAll();
        dstListViewer.getList().select(initSize, initSize + selects.size());
        
        srcListViewer.refresh();
        dstListViewer.refresh();
        checkState();
        customText.setText("");
        logger.info("end");
    }	
}

class MoveLeftAction extends Action {
    /**
     * Action for moving the selected destination items back to the source.
     */
    public MoveLeftAction() {
        super(lm.localize("move.left"), 
            SWTImageManager.
                getInstance().getImageDescriptor("move.left.icon"));
    
    }
    public void run() {
        logger.info("start");
        
        // The old source count marks where the returned items begin, so they can be selected
        // afterwards.
        int initSize = srcListViewer.getList().getItemCount();

        List list = new ArrayList();
        // All elements are read by index before any removal, because removing items from the
        // viewer would shift the indices that remain.
        int[] selects = dstListViewer.getList().getSelectionIndices();
        for (int i = 0; i < selects.length; i++) {
            list.add(dstListViewer.getElementAt(selects[i]));
        }
        for (int i = 0; i < selects.length; i++) {
            srcListViewer.add(list.get(i));
            dstListViewer.remove(list.get(i));
        }
        
        dstListViewer.getList().deselectAll();
        srcListViewer.getList().select(initSize, initSize + selects.length);
        
        srcListViewer.refresh();
        dstListViewer.refresh();
        checkState();
        list.clear();
        list = null;
        logger.info("end");
    }
}

class MoveAllRightAction extends Action {

    public MoveAllRightAction() {
        super(lm.localize("move.all.right"), 
            SWTImageManager.getInstance().
                getImageDescriptor("move.all.right.icon"));
    }
        
    public void actionPerformed(ActionEvent e) {
        logger.info("start");
        
        // Adds each source element to the destination by index, then empties the source widget and
        // selects everything in the destination.
        int size = srcListViewer.getList().getItemCount();
        for (int i = 0; i < size; i++) {
            dstListViewer.add(srcListViewer.getElementAt(i));
        }
        srcListViewer.getList().deselectAll();
        srcListViewer.getList().removeAll();
        dstListViewer.getList().selectAll();
        dstListViewer.refresh();
        srcListViewer.refresh();
        customText.setText("");
        checkState();
        logger.info("end");
    }
}

class MoveAllLeftAction extends Action {
    /**
     * Action for moving every destination item to the source.
     */
    public MoveAllLeftAction() {
        super(lm.localize("move.all.left"), 
            SWTImageManager.getInstance().
                getImageDescriptor("move.all.left.icon"));
    }
    
    public void run() {
        logger.info("start");
        
        int size = dstListViewer.getList().getItemCount();
        for (int i = 0; i < size; i++) {
            // Adds the destination widget's label strings, not its domain elements, to the source
            // viewer.
            srcListViewer.add(dstListViewer.getList().getItem(i));
        }
        dstListViewer.getList().deselectAll();
        dstListViewer.getList().removeAll();
        srcListViewer.getList().selectAll();
        dstListViewer.refresh();
        srcListViewer.refresh();
        checkState();
        logger.info("end");
        
    }
}	
    /**
     * Enables each move-one button only when its list has a selection, and each move-all button
     * only when its list has items. The buttons must exist, so this runs only after
     * createControlArea.
     */
    public void checkState() {
        
        logger.info("start");
        
        moveleft.setEnabled((dstListViewer.getList().getSelectionCount() > 0));
        moveallleft.setEnabled((dstListViewer.getList().getItemCount() > 0));
        moveright.setEnabled((srcListViewer.getList().getSelectionCount() > 0));
        moveallright.setEnabled((srcListViewer.getList().getItemCount() > 0));
        logger.info("end");
        
    }
    public void checkState(boolean isSrc) {
        
        logger.info("start");
        moveleft.setEnabled((!isSrc && 
                dstListViewer.getList().getSelectionCount() > 0));
        moveallleft.setEnabled((!isSrc && 
                dstListViewer.getList().getItemCount() > 0));
        moveright.setEnabled((isSrc && 
                srcListViewer.getList().getSelectionCount() > 0));
        moveallright.setEnabled((isSrc && 
                srcListViewer.getList().getItemCount() > 0));
        logger.info("end");
        
    } 
    /**
     * Case-insensitive comparison that treats a prefix as equal, so a
     * binary search finds the first item starting with the typed text.
     */
    class DefaultStringComparator implements Comparator {

    
        public DefaultStringComparator() {
        }
    
        public int compare(Object arg1, Object arg2) {
            // Lowercases both values; if either is empty it returns -1. Equal values, or values
            // where one is a prefix of the other, give 0, so "ap" and "Apple" compare equal. Any
            // other pair is ordered by String.compareTo.
            logger.info("start");
            String tmp1 = arg1.toString().toLowerCase();
            String tmp2 = arg2.toString().toLowerCase();
            int sz1 = tmp1.length();
            int sz2 = tmp2.length(); 
        
            if ( sz1 == 0 ||  sz2 == 0) {
                return -1;
                }
    
            if (tmp1.equals(tmp2)) {
                return 0;
            }
        
            if (tmp1.startsWith(tmp2)) {
                return 0;
            }
        
            if (tmp2.startsWith(tmp1)) {
                return 0;
            }
            return tmp1.compareTo(tmp2);
        }
    }    
}
