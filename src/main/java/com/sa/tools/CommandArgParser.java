/*
 * Parses command-line switches into typed values. The add methods must run before parse: each
 * registers a value name with its type and starting value, plus a switch that names the value it
 * sets and the object it stores when seen. parse then walks the arguments, and the get methods and
 * isChoosen read the results. All keys are trimmed and lowercased, so lookups ignore case.
 */
package com.sa.tools;

import java.util.HashMap;

public class CommandArgParser {
	private HashMap valueMap;
	private HashMap typeMap;
	private HashMap commandMap;
	private HashMap defaultMap;
	private String syntax;

	private static final int TYPE_BOOLEAN = 0;
	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_STRING = 2;

	public CommandArgParser() {
	  valueMap = new HashMap();
		typeMap = new HashMap();
		commandMap = new HashMap();
		defaultMap = new HashMap();
		syntax = "";
	}


	public void addStringCommand(String command, String valueDesc, boolean required, String defaultValue) {
			addValue(command, TYPE_STRING, defaultValue);
			addCommand(command, command, defaultValue);
			// An optional switch is bracketed, so ("file", "<name>", false) appends " [-file
			// <name>]".
			syntax += " " + (required ? "" : "[") + "-" + command + " " + valueDesc + (required ? "" : "]");
	}

	public void addIntegerCommand(String command, String valueDesc, boolean required, int defaultValue) {
			addValue(command, TYPE_INTEGER, new Integer(defaultValue));
			addCommand(command, command, new Integer(defaultValue));
			syntax += " " + (required ? "" : "[") + "-" + command + " " + valueDesc + (required ? "" : "]");
	}

	public void addFlagCommand(String command) {
			addValue(command, TYPE_BOOLEAN, Boolean.FALSE);
			addCommand(command, command, Boolean.TRUE);
			syntax += " [-" + command + "]";
	}

	public void addOptionCommand(String positiveCommand, String negativeCommand, boolean required, boolean defaultValue) {
			addValue(positiveCommand, TYPE_BOOLEAN, defaultValue); // TYPE_BOOLEAN value only!!
			addCommand(positiveCommand, positiveCommand, Boolean.TRUE);
			// The negative switch writes FALSE into the positive value, so isChoosen must be asked
			// with the positive name.
			addCommand(negativeCommand, positiveCommand, Boolean.FALSE); // Add it as positive command!!!
			syntax += " " + (required ? "" : "[") + "-" + positiveCommand + " | -" + negativeCommand + (required ? "" : "]");
	}

	private void addValue(String name, int type, Object defaultObject) {
		String key = name.trim().toLowerCase();
		valueMap.put(key, defaultObject);
		typeMap.put(key, new Integer(type));
	}

	private void addCommand(String command, String valueName, Object defaultObject) {
		String key = command.trim().toLowerCase();
		String keyValue = valueName.trim().toLowerCase();
		commandMap.put(key, keyValue);
		defaultMap.put(key, defaultObject);
	}

	public String getStringValue(String name) {
		String key = name.trim().toLowerCase();
		return (String) valueMap.get(key);
	}

	public int getIntegerValue(String name) {
		String key = name.trim().toLowerCase();
		// An unregistered name unboxes null and throws NullPointerException.
		return ((Integer) valueMap.get(key)).intValue();
	}

	public boolean isChoosen(String name) {
		String key = name.trim().toLowerCase();
		Object value = valueMap.get(key);
		if (value == null) return false;
		if (value instanceof Boolean) return ((Boolean) value).booleanValue();
		return false;
	}

	/**
	 * Trims the array elements in place. A known switch stores its registered default, and a
	 * following bare token is converted by the value's type. For example, an integer "port" with
	 * default 8080 gives 9090 for "-port 9090" and 8080 for "-port" alone.
	 */
	public void parse(String[] args) {
		String value = "";
		for (int i = 0; i < args.length; i++) {
			args[i] = args[i].trim();
			if (args[i].startsWith("-")) {
				String key = args[i].substring(1, args[i].length()).toLowerCase();
				value = (String) commandMap.get(key);
				Object defaultValue = defaultMap.get(key);
				if (value != null && defaultValue != null) {
					valueMap.put(value, defaultValue);
				}
			} else {
				// The value name is not reset after use, so a second bare token overwrites the
				// first. After an unknown switch the name is null, and the else branch then drops
				// tokens until the next switch. Boolean values ignore bare tokens, and a
				// non-numeric integer token throws NumberFormatException.
				if (value != null && value != "") {
					int valueType = ((Integer) typeMap.get(value)).intValue();
					switch(valueType) {
					case TYPE_INTEGER :
						valueMap.put(value, Integer.valueOf(args[i]));
						break;
					case TYPE_STRING :
						valueMap.put(value, args[i]);
						break;
					}
				} else {
					value = "";
				}
			}
		}
	}

	public String getSyntax() {
		return syntax;
	}
}
