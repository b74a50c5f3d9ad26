/*
 * Presents a set of Choice objects as SWT radio buttons inside one composite and maps the
 * selection to a value. Each added choice creates a Button and records it in two maps and an
 * ordered list: choiceToRadio lets setValue and getRadio find a button from a value, radioToChoice
 * lets getValue turn the selected button back into its value, and radios fixes the order used for
 * reading, listening and disposal. No verifier is registered, so values are not checked.
 */
package com.sa.tools.ui.field.swt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

/**
 * Un RadioField é un composito di Button di tipo SWT.Radio. Il widget relativo
 * é il composito SWT (non un widget/controllo specifico) e il valore viene
 * letto/impostato in base alla selezione di uno dei radio/bottoni al suo
 * interno.
 * 
 */
public class RadioField extends BaseField {
    private Composite composite;

    private HashMap   choiceToRadio = new HashMap();
    private HashMap   radioToChoice = new HashMap();
    private ArrayList radios        = new ArrayList();

    public Widget getWidget() {
        return this.composite;
    }

    public Control getControl() {
        return this.composite;
    }
    
    /**
     * Only buttons that exist when this is called get the listener; choices added later through
     * addChoice do not receive it.
     */
    public void addListener(int eventType, Listener listener) {
        for (Iterator i = radios.iterator(); i.hasNext();) {
            Widget w = (Widget)i.next();
            w.addListener(eventType, listener);
        }
    }
    
    
    /**
     * Unlike the collection constructor, this sets no background on the new button and no layout
     * on the composite.
     */
    public void addChoice(Choice choice) {
        Button radio = new Button(composite, SWT.RADIO);
        radio.setText(choice.getDisplay());
        // A duplicate value overwrites the earlier map entry, so setValue and getRadio reach only
        // the newer button, while both buttons stay in radios.
        choiceToRadio.put(choice.getValue(), radio);
        radioToChoice.put(radio, choice.getValue());
        radios.add(radio);
    }
    
    public RadioField(String fieldName, Composite radio) {
        super(fieldName);
        this.composite = radio;
    }

    public RadioField(String fieldName, Composite parent, int style) {
        super(fieldName);
        this.composite = new Composite(parent, style);
    }

    public RadioField(String fieldName,
                      Composite parent,
                      int style,
                      Collection choices) {
        super(fieldName);

        this.composite = new Composite(parent, style);
        this.composite.setBackground(parent.getBackground());
        this.composite.setLayout(new RowLayout());

        for (Iterator i = choices.iterator(); i.hasNext();) {
            Choice choice = (Choice)i.next();
            Button radio = new Button(composite, SWT.RADIO);
            radio.setBackground(parent.getBackground());
            radio.setText(choice.getDisplay());
            choiceToRadio.put(choice.getValue(), radio);
            radioToChoice.put(radio, choice.getValue());
            radios.add(radio);
        }
    }

    public Object getValue() throws VerifierException {
        for (Iterator i = radios.iterator(); i.hasNext();) {
            Button radio = (Button)i.next();

            // The first selected button in insertion order wins; with none selected the method
            // returns null.
            if (radio.getSelection()) return radioToChoice.get(radio);
        }

        return null;
    }

    public void setValue(Object value) {
        for (Iterator i = radios.iterator(); i.hasNext();) {
            Button radio = (Button)i.next();
            radio.setSelection(false);
        }

        // All buttons are cleared first, so a null or unknown value leaves nothing selected.
        if (value == null) return;

        Button radio = (Button)choiceToRadio.get(value);

        if (radio == null) return;

        radio.setSelection(true);
    }

    public Button getRadio(Object value) {
        return (Button)choiceToRadio.get(value);
    }

    public void dispose() {
        for (Iterator i = radios.iterator(); i.hasNext();) {
            Button radio = (Button)i.next();
            radio.dispose();
        }

        composite.dispose();
    }
}
