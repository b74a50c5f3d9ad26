/*
 * Lazily creates one shared instance that loads the "formats.res" bundle for the default locale
 * once. Each getFormat call then builds a SimpleDateFormat from the pattern stored under the given
 * key.
 */
package com.sa.tools;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Provides the date formats whose patterns are kept in the "formats.res" bundle.
 */
public final class FormatManager {
	private static final Logger logger = Logger.getLogger(FormatManager.class.getName());

	private static FormatManager instance;
	private ResourceBundle rb;

	public static synchronized FormatManager getInstance() {
		logger.info("start");
		if (instance == null) {
			instance = new FormatManager();
		}
		logger.info("end");
		return instance;
	}

	public Format getFormat(String key) {
		logger.info("start");
		// A new format is made on every call, so callers never share one SimpleDateFormat. An
		// unknown key makes getString throw MissingResourceException.
		Format format = new SimpleDateFormat(rb.getString(key));
		logger.info("end");
		return format;
	}

	private FormatManager() {
		rb = ResourceBundle.getBundle("formats.res", Locale.getDefault());
	}
}
