package com.sa.tools;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Provides the localized texts kept in the "messages.res" bundle.
 */
public final class LocalizeManager {
	private static final Logger logger = Logger.getLogger(LocalizeManager.class.getName());

	private static LocalizeManager instance;
	private ResourceBundle rb;

	/**
	 * Synchronized so that concurrent first calls create only one instance. The bundle's locale is
	 * the default locale at that first call.
	 */
	public static synchronized LocalizeManager getInstance() {
		logger.info("start");
		if (instance == null) {
			instance = new LocalizeManager();
		}
		logger.info("end");
		return instance;
	}

	/**
	 * Returns the text of the key, or the key itself if the bundle has none.
	 */
	public String localize(String key) {
		logger.info("start");
		// Starts as the key, so a missing text yields the key itself, as "no.such.key" does.
		String text = key;
		try {
			text = rb.getString(key);
		} catch (MissingResourceException mre) {
			logger.warn("no text for " + key);
		}
		logger.info("end");
		return text;
	}

	/**
	 * Returns the text of the key with {0}, {1}... filled in by the arguments.
	 */
	public String localize(String key, String[] args) {
		logger.info("start");
		// A missing key becomes the pattern itself. MessageFormat treats single quotes as quoting,
		// so a literal quote in a text must be written twice.
		String text = MessageFormat.format(localize(key), (Object[]) args);
		logger.info("end");
		return text;
	}

	private LocalizeManager() {
		rb = ResourceBundle.getBundle("messages.res", Locale.getDefault());
	}
}
