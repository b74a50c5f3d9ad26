/*
 * Wraps one concrete GenericBaseField chosen by an integer type code and forwards every field
 * operation to it. A constructor switches on the code and stores the matching subclass, built
 * either around an existing Text widget or as a new child of a parent Composite. All later calls
 * for verifiers, value, control and dispose go straight to that one stored field. Codes with no
 * case in the switch leave the field null, so the delegating methods need a constructor call with
 * a handled code first.
 */
package com.sa.tools.ui.field.swt;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericGuiField {

	/**
	 * Type codes accepted by the constructors; at most nine of them (TEXT, MULTI_LINE_TEXT,
	 * INTEGER_LIST, INTEGER, CHECK, COMBO, PASSWORD, DECIMAL, LONG) have a case below, and the
	 * rest build nothing.
	 */
	public final static int 	TEXT					= 			1;
	public final static int 	DATETIME				= 			2;
	public final static int 	IP						= 			3;
	public final static int 	PORT					= 			4;
	public final static int 	INTEGER					= 			5;
	public final static int 	CHECK					= 			6;
	public final static int 	RADIO					= 			7;
	public final static int 	COMBO					= 			8;
	public final static int 	TEXT_LIST				= 			9;
	public final static int 	IP_LIST					= 			10;
	public final static int 	PORT_LIST				= 			11;
	public final static int 	INTEGER_LIST			= 			12;
	public final static int 	IP_RANGE				= 			13;
	public final static int 	DECIMAL					= 			14;
	public final static int 	SELECTABLE				= 			15;
	public final static int 	LONG					= 			16;
	public final static int 	MAC_ADDRESS				= 			17;
	public final static int 	PASSWORD				= 			18;
	public final static int 	MULTI_LINE_TEXT			= 			19;
	public final static int 	TAB_FOLDER				= 			20;
	public final static int 	CUSTOMER				= 			21;
	public final static int 	SHORT					= 			22;
	public final static int 	VIRTUAL_DEVICE_FIELD	= 			23;
	public final static int 	VIRTUAL_DEVICE_OPERATION = 			24;
	
	/**
	 * The delegate built by a constructor; it stays null for an unhandled type code.
	 */
	private GenericBaseField field;
	
	public GenericBaseField getField() {
		return field;
	}
		
	/**
	 * Only TEXT is handled here, and the widget is cast to Text, so passing any other widget type
	 * makes the cast throw ClassCastException.
	 */
	public GenericGuiField(int guiType, String name, Widget widget) {
		switch (guiType) {
			case TEXT:
				field = new GenericTextField(name, (Text)widget);
		}
	}
	
	/**
	 * Only TEXT is handled, and it builds the same field as the TEXT case of the constructor
	 * below.
	 */
	public GenericGuiField(int guiType, String name, Composite parent, int style, Collection choice) {
		switch (guiType) {
			case TEXT:
				this.field = new GenericTextField(name, parent, style);
				break;
		}
	}
	
	public GenericGuiField(int guiType, String name, Composite parent, int style) {
		switch (guiType) {
			case TEXT:
				this.field = new GenericTextField(name, parent, style);
				break;
			// Multi-line text is a TEXT field whose style has SWT.MULTI added, e.g. SWT.BORDER
			// becomes SWT.BORDER | SWT.MULTI.
			case MULTI_LINE_TEXT:
				this.field = new GenericTextField(name, parent, (style | SWT.MULTI));
				break;
			case INTEGER_LIST:
				this.field = new GenericIntegerListField(name, parent, style);
				break;
			case INTEGER:
				this.field = new GenericIntegerField(name, parent, style);
				break;
			case CHECK:
				this.field = new GenericCheckField(name, parent, style);
				break;
			case COMBO:
				this.field = new GenericComboField(name, parent, style);
				break;
			case PASSWORD:
				this.field = new GenericPasswordField(name, parent, style);
				break;
			case DECIMAL:
				this.field = new GenericDecimalField(name, parent, style);
				break;
			case LONG:
				this.field = new GenericLongField(name, parent, style);
				break;
		}
	}
	
	public void addVerifier(IVerifier verifier) {
		field.addVerifier(verifier);
	}
	
	public Collection getVerifiers() {
		return field.getVerifiers();
	}
	
	public void verify() throws VerifierException {
		field.verify();
	}
	
	public Object getValue() throws VerifierException {
		return field.getValue();
	}
	
	public void setValue(Object value) {
		field.setValue(value);
	}
	
	public Control getControl() {
		return field.getControl();
	}
	
	public Widget getWidget() {
		return field.getWidget();
	}
	
	public void dispose() {
		field.dispose();
	}
}
