/*
 * Holds only integer type codes for GUI fields and no behaviour.
 */
package com.sa.tools.ui.field.swt;

/**
 * Each code has the same value as the same-named constant in GenericGuiField, which also defines
 * codes 21 to 24 that have no counterpart here.
 */
public class GenericGuiFieldFactory {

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

}
