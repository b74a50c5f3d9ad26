/*
 * Shows a date picker: a year text field and a month combo box above a JTable of day cells from
 * GuiCalendarTableModel. One private Calendar holds the current date. The year verifier, the month
 * listener and setSelectedDate each change that Calendar, refresh the table model from it, and
 * then select the cell that matches its week of month and day of week. getSelectedDate writes the
 * day from the selected cell back into the same Calendar and returns it.
 */
package com.sa.tools.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.text.NumberFormatter;

/**
 * GUI presenter for a calendar model 
 *
 */
public class GuiCalendar extends JPanel {
    /**
     * Its formatter takes whole years from 1971 to 3000; the verifier then limits the full date to
     * MIN_DATE..MAX_DATE.
     */
    private JFormattedTextField year;
    private JComboBox month;
    private JTable table;

    /**
     * The panel's working date; getSelectedDate returns this same instance, so a caller who
     * changes it also changes the panel's state.
     */
    private Calendar calendar;
    public static Calendar MIN_DATE;
    public static Calendar MAX_DATE;

    static {
        MIN_DATE = Calendar.getInstance();
        MAX_DATE = Calendar.getInstance();
        // Clearing the time first zeroes the milliseconds, since set(y, m, d, h, min, s) leaves
        // MILLISECOND at its current value.
        MIN_DATE.setTimeInMillis(0);
        MAX_DATE.setTimeInMillis(0);
        MIN_DATE.set(1971, 0, 1, 0, 0, 0);  // January 1st 1971 
        MAX_DATE.set(2038, 0, 17, 23, 59, 0); // January 17th 2038 
    }

    public GuiCalendar() {
        this(Calendar.getInstance());
    }

    public GuiCalendar(Calendar initialCalendar) {
        super();
        // Only the time value is copied, so the caller's Calendar is not shared. Starting weeks on
        // Sunday with a one-day first week puts the 1st in WEEK_OF_MONTH 1, which setSelectedDay
        // maps to row 0.
        this.calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTimeInMillis(initialCalendar.getTimeInMillis());
        // Must run before setSelectedDate, which uses the table, year and month widgets that init
        // creates.
        init();
        setSelectedDate(initialCalendar);
    }

    private void init() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        DecimalFormat nf = new DecimalFormat("####");
        nf.setParseIntegerOnly(true);

        NumberFormatter nfr = new NumberFormatter(nf);
        nfr.setMinimum(new Integer(1971));
        nfr.setMaximum(new Integer(3000));

        year = new JFormattedTextField(nfr);
        year.setInputVerifier(new InputVerifier() {
            public boolean verify(JComponent input) {
                JFormattedTextField ftf = (JFormattedTextField) input;
                NumberFormatter nfr = (NumberFormatter) ftf.getFormatter();
                try {
                    // Throws ParseException for text that is not a number or lies outside the
                    // formatter's 1971..3000 range.
                    Number i = (Number) nfr.stringToValue(ftf.getText());
                    long previous = calendar.getTimeInMillis();
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.YEAR, i.intValue());
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(getSelectedDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // An out-of-range date restores the saved time and goes to the same rejection
                    // path as unparsable text.
                    if ((calendar.getTimeInMillis() < MIN_DATE.getTimeInMillis()
                        || calendar.getTimeInMillis() > MAX_DATE.getTimeInMillis())) {
                        calendar.setTimeInMillis(previous);
                        throw new ParseException(ftf.getText(), 0);
                    }
                    ((GuiCalendarTableModel) table.getModel()).refresh(calendar);
                    setSelectedDay();
                }
                catch (ParseException pe) {
                    // Keeps focus in the field with its text selected so the user can retype it.
                    ftf.requestFocus();
                    ftf.selectAll();
                    return false;
                }
                return true;
            }

            // Focus cannot leave the field until verify passes.
            public boolean shouldYieldFocus(JComponent input) {
                return verify(input);
            }
        });
        GuiLayoutManager.setSize(year, new Dimension(80, 30));

        month = new JComboBox();
        // Items are 1 to 12; the listener subtracts 1 because Calendar.MONTH counts from 0.
        for (int i = 1; i < 13; i++) {
            month.addItem(new Integer(i));
        }
        month.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // A change also fires DESELECTED for the old item; only the new selection is
                // handled.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, ((Integer) e.getItem()).intValue() - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(getSelectedDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    ((GuiCalendarTableModel) table.getModel()).refresh(calendar);
                    setSelectedDay();
                }
            }
        });
        GuiLayoutManager.setSize(month, new Dimension(50, 30));

        GuiCalendarTableModel tm = new GuiCalendarTableModel();
        table = new JTable(tm);
        // Single cell selection, with no whole rows or columns, lets exactly one day be picked.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        GuiLayoutManager.setSize(table, new Dimension(210, 180));
        table.setRowHeight(30);
        table.setShowGrid(false);
        table.setDefaultRenderer(Integer.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Cells holding the NULL_DAY object itself are drawn as empty 30x30 space.
                if (value == GuiCalendarTableModel.NULL_DAY) {
                    return Box.createRigidArea(new Dimension(30, 30));
                }

                JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                label.setHorizontalAlignment(SwingConstants.RIGHT);

                // Today is shown in bold
                Calendar c = Calendar.getInstance();
                // Today is matched by the panel's year and month plus the cell's day number.
                if (c.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && c.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                    && c.get(Calendar.DAY_OF_MONTH) == ((Integer) value).intValue()) {
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                }
                return label;
            }
        });

        TableColumnModel columnModel = table.getColumnModel();
        // Fixed 30-pixel columns match the 30-pixel row height. Reordering and resizing are turned
        // off so that column index keeps matching day of week.
        for (int i = columnModel.getColumnCount(); --i >= 0;) {
            columnModel.getColumn(i).setPreferredWidth(30);
            columnModel.getColumn(i).setMinWidth(30);
            columnModel.getColumn(i).setMaxWidth(30);
        }
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        header.setResizingAllowed(false);

        Box box = Box.createHorizontalBox();
        box.add(year);
        box.add(Box.createHorizontalStrut(5));
        box.add(month);
        add(box);
        add(Box.createVerticalStrut(5));
        box = Box.createVerticalBox();
        // The header is added by hand because the table is not inside a JScrollPane.
        box.add(table.getTableHeader());
        box.add(table);
        add(box);
    }

    /**
     * Copies only year, month and day, refreshes the table and selects the day cell, and then
     * syncs the year and month widgets from the result.
     */
    public void setSelectedDate(Calendar calendar) {
        this.calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        this.calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        this.calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE));
        ((GuiCalendarTableModel) table.getModel()).refresh(this.calendar);
        setSelectedDay();
        year.setValue(new Integer(this.calendar.get(Calendar.YEAR)));
        month.setSelectedItem(new Integer(this.calendar.get(Calendar.MONTH) + 1));
    }

    public Calendar getSelectedDate() {
        // If the year text is not valid, shows the range and returns the Calendar without reading
        // the selected day.
        if (!year.isEditValid()) {
            JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
                "Date should range from " + MIN_DATE.getTime() + " to " + MAX_DATE.getTime(), "Alert", JOptionPane.ERROR_MESSAGE);
            return calendar;
        }
        calendar.set(Calendar.DAY_OF_MONTH, getSelectedDay());
        return calendar;
    }

    private int getSelectedDay() {
        // Reads the day number from the selected cell, so a day cell holding an Integer must be
        // selected.
        return ((Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getSelectedColumn())).intValue();
    }

    private void setSelectedDay() {
        // Row is WEEK_OF_MONTH-1 and column is DAY_OF_WEEK-1, with Sunday as 0. For a month
        // starting on Wednesday, the 10th is Friday of week 2, which gives row 1, column 5.
        table.changeSelection(calendar.get(Calendar.WEEK_OF_MONTH) - 1, calendar.get(Calendar.DAY_OF_WEEK) - 1, false, false);
    }
}
