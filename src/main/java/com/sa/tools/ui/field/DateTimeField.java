/*
 * Formatted text field whose format is the date pattern stored under "datetime.format.input" in
 * the shared FormatManager. Calendars go in and out through the field's Date value.
 */
package com.sa.tools.ui.field;

import com.sa.tools.FormatManager;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;

/**
 * Swing field showing a date and time in the datetime.format.input format.
 */
public class DateTimeField extends JFormattedTextField {

	public DateTimeField() {
		super(FormatManager.getInstance().getFormat("datetime.format.input"));
	}

	public void setDateTime(Calendar calendar) {
		setValue(calendar.getTime());
	}

	public Calendar getDateTime() {
		// Commits the typed text first so the result reflects it. Text that does not parse is
		// ignored, and the last value is kept.
		try{commitEdit();}catch(Exception e){};
		Calendar calendar = Calendar.getInstance();
		// With no value, the calendar keeps the current time.
		if (getValue() != null) {
			calendar.setTime((Date) getValue());
		}
		return calendar;
	}
}
