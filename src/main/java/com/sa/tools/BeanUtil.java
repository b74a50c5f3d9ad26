package com.sa.tools;

import java.beans.Beans;
import java.io.IOException;

import org.apache.log4j.Logger;

public final class BeanUtil {
	private static final Logger logger = Logger.getLogger(BeanUtil.class.getName());

	/**
     * Instansiate a new bean with Beans.instantiate method.
     * @param beanClass class name of the bean to instantiate
     * @return Object, new bean if success, otherwise null.
     */
	public static Object newBean(ClassLoader classLoader, String beanClass) {
		logger.info("start");
		Object object = null;
		try {
			object = Beans.instantiate(classLoader, beanClass);
		}
		catch (ClassNotFoundException cnfe) {
			logger.error("", cnfe);
			object = null;
		}
		catch (IOException ioe) {
			logger.error("", ioe);
			object = null;
		}
		logger.info("end");
		return object;
	}
}
