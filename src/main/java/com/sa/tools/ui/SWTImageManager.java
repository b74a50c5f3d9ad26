/*
 * A lazily created singleton that resolves image keys to classpath URLs through the images.res
 * resource bundle. The constructor reads image.root from the bundle, and getImagePath puts that
 * root in front of the bundle value for a key. getImageDescriptor wraps the resulting URL, and
 * getImage creates one image per descriptor and keeps it in the cache for later calls.
 */
package com.sa.tools.ui;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public final class SWTImageManager {
    private static final Logger logger = Logger.getLogger(SWTImageManager.class.getName());
    /**
     * The cache is keyed by ImageDescriptor, so a lookup reuses an Image only when the descriptors
     * compare equal. This class stores the images but never disposes of them.
     */
    private Map imageCache = new HashMap(20);
    private static SWTImageManager instance = null;
    private ResourceBundle rb = null;
    private String imageRoot;
    
    /**
     * The method is synchronized so that concurrent first calls build only one instance, and the
     * bundle is loaded at that point.
     */
    public static synchronized SWTImageManager getInstance() {
	logger.info("start");
        if(instance == null) {
            instance = new SWTImageManager();
	}
	logger.info("end");
        return instance;
    }
    
    /**
     * This method allows a given image to be accessed from the image 
     * resource file.  
     */
    public final URL getImagePath(String name) {
	logger.info("start");
        URL result = null;

        try {
            // For example, a root of "img/" and a key mapped to "save.gif" resolve "img/save.gif"
            // relative to this class. A missing key is logged and gives a null result.
            String s = imageRoot + instance.rb.getString(name);
            result = this.getClass().getResource(s);
        } catch(MissingResourceException mre) {
            logger.error("",mre);
            mre.printStackTrace();
        }
	
	logger.info("end");
        return result;
    }

    /**
     * Given a key, return the image, creating and caching it on first use
     */
    public final Image getImage(String name){
        logger.info("start");
        ImageDescriptor descriptor = getImageDescriptor(name);
        Image image = (Image)imageCache.get(descriptor);
        if (image==null) {
            image = descriptor.createImage();
            imageCache.put(descriptor,image);
        }
	logger.info("end");
        return image;
    }
    
    /**
     * Returns the ImageDescriptor for a given resource
     */
    public ImageDescriptor getImageDescriptor(String name) {
	logger.info("start");
	ImageDescriptor returnImageDescriptor = ImageDescriptor.createFromURL(getImagePath(name));
	logger.info("end");
	return returnImageDescriptor;
    }
    

    
    private SWTImageManager() {
        Locale locale = Locale.getDefault();
        // getBundle throws MissingResourceException if no images.res bundle is found, so
        // getInstance fails in the same way.
        rb = ResourceBundle.getBundle("images.res",locale);
        imageRoot = rb.getString("image.root");
    }
}
