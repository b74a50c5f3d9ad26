/*
 * Holds one lazily created shared instance that loads a resource bundle for the default locale.
 * Each image key maps to a relative path; the path is appended to the bundle's image root and
 * resolved as a class-path resource. getImage then loads that URL through the default AWT Toolkit.
 * The private constructor means callers must go through getInstance.
 */
package com.sa.tools.ui;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 *
 *	Provides access to images whos paths are 
 *  provided by a locale bundle object.
 *
 */
public final class ImageManager {

    /*
    * Singleton 
    */
	private static final Logger logger = Logger.getLogger(ImageManager.class.getName());

    private static ImageManager instance;
    private ResourceBundle rb;
    private String imageRoot;
    private Toolkit toolkit;

    public static synchronized ImageManager getInstance() {
    	logger.info("start");        
        // Synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new ImageManager();
        }
    	logger.info("end");        
        return instance;
    }

    public final URL getImagePath(String name) {
    	logger.info("start");        
        String s;
        URL result = null;
        try {
            // A missing key is logged and leaves result null.
            s = instance.rb.getString(name);
            result = getClass().getResource(imageRoot + s);
        } catch (MissingResourceException mre) {
        	logger.error("", mre);
        }
    	logger.info("end");
        return result;
    }

    public final Image getImage(String name) {
    	logger.info("start");
		Image returnImage = toolkit.getImage(getImagePath(name));
    	logger.info("end");
		return returnImage;
	}    
    
    private ImageManager() {
        Locale locale = Locale.getDefault();
        // A missing bundle or "image.root" key throws MissingResourceException, which propagates
        // out of getInstance.
        rb = ResourceBundle.getBundle("images.res", locale);
        imageRoot = rb.getString("image.root");
        toolkit = Toolkit.getDefaultToolkit();
    }    
}
