package com.sa.tools.ui;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of one month: a row a week, a column a weekday from Sunday.
 */
public class GuiCalendarTableModel extends AbstractTableModel {
	/** value of the cells that hold no day */
	public static final Integer NULL_DAY = new Integer(0);

	/**
	 * Six rows fit any month: a 31-day month that starts on a Saturday spans 1 + 7·4 + 2 days over
	 * six weeks.
	 */
	private static final int WEEKS = 6;
	private static final int DAYS = 7;

	private Integer[][] days = new Integer[WEEKS][DAYS];
	/**
	 * Indexed by the Calendar day constants, 1 for Sunday to 7. Element 0 is unused.
	 */
	private String[] weekdays = new DateFormatSymbols().getShortWeekdays();

	public GuiCalendarTableModel() {
		refresh(Calendar.getInstance());
	}

	/**
	 * Lays out the month of the given calendar.
	 */
	public void refresh(Calendar calendar) {
		// Cleared first so that days of a longer earlier month don't stay behind.
		for (int i = 0; i < WEEKS; i++) {
			for (int j = 0; j < DAYS; j++) {
				days[i][j] = NULL_DAY;
			}
		}
		// Works on a copy, so the caller's calendar keeps its own day and week settings.
		Calendar c = (Calendar) calendar.clone();
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		// With Sunday first and one day enough, week 1 is the week holding day 1, so WEEK_OF_MONTH
		// runs from 1 to 6.
		c.setMinimalDaysInFirstWeek(1);
		int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= last; day++) {
			c.set(Calendar.DAY_OF_MONTH, day);
			// DAY_OF_WEEK 1 (Sunday) to 7 maps to columns 0 to 6.
			days[c.get(Calendar.WEEK_OF_MONTH) - 1][c.get(Calendar.DAY_OF_WEEK) - 1] = new Integer(day);
		}
		fireTableDataChanged();
	}

	public int getRowCount() {
		return WEEKS;
	}

	public int getColumnCount() {
		return DAYS;
	}

	public String getColumnName(int column) {
		// Column 0 is Sunday, at index 1 of the weekday names.
		return weekdays[Calendar.SUNDAY + column];
	}

	public Class getColumnClass(int column) {
		return Integer.class;
	}

	public Object getValueAt(int row, int column) {
		return days[row][column];
	}
}
