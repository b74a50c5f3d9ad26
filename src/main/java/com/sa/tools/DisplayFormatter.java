/*
 * Turns arbitrary values into display text through one shared instance. format picks a branch by
 * type. Numbers go through shared static formatters, and dates through formats that FormatManager
 * supplies under the key "datetime.format.display".
 */
package com.sa.tools;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
* This class is used for display data
* 
*/
/**
 * Helper Class Format Class to display any Objet
 */
public class DisplayFormatter{

	private static final Logger logger = Logger.getLogger(DisplayFormatter.class.getName());
	private static LocalizeManager lm = LocalizeManager.getInstance();
	private static NumberFormat nf = NumberFormat.getNumberInstance();
	private static NumberFormat intf = NumberFormat.getIntegerInstance();
    private static DateFormat datef;
	private static DisplayFormatter instance = null;
	static {
		// Fixes two decimal places, so 1234.5 becomes "1,234.50" in an English locale.
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
        datef = (SimpleDateFormat) FormatManager.getInstance().getFormat("datetime.format.display");
    }

	public static synchronized DisplayFormatter getInstance() {
		logger.info("start");
		if (instance == null) {
			instance = new DisplayFormatter();
		}
		logger.info("end");
		return instance;
	}

	/**
	 * Synchronized because it uses shared java.text formatters, which are not thread-safe. Null
	 * gives "-". Integer, Short and Long print without decimals, and all other numbers print with
	 * two.
	 */
	public synchronized String format(Object obj){
		logger.info("start");
		if (obj == null) {
			return "-";
		}
		if (obj instanceof Integer || obj instanceof Short || obj instanceof Long) {
			String returnString = intf.format(obj);
			logger.info("end");
			return returnString;
		}else if (obj instanceof Number) {
			String returnString = nf.format(obj);
			logger.info("end");
			return returnString;
		} else if (obj instanceof String) {
			String returnString = (String) obj;
			logger.info("end");
			return returnString;
		} else if (obj instanceof java.sql.Timestamp) {

			// Timestamp is tested before Date because it is a subclass of Date. Its format is
			// fetched again on each call.
			String returnString = ((DateFormat) FormatManager.getInstance().getFormat("datetime.format.display")).format((java.sql.Timestamp)obj);
			logger.info("end");
			return returnString;
        } else if (obj instanceof Date) {
            String ret = "";
            Date t = (Date)obj;
            // A date at the epoch (time 0) shows as an empty string.
            if (t.getTime() == 0)
                ret = "";
            else
                ret = datef.format(t);
            return ret;
        } else {
			String returnString = obj.toString();
			logger.info("end");
			return returnString;
		}
	}
}
