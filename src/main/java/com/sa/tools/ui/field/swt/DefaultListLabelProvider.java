/*
 * Labels each list item with its toString value, logging entry and exit; a null element throws
 * NullPointerException.
 */
package com.sa.tools.ui.field.swt;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.LabelProvider;

public class DefaultListLabelProvider extends LabelProvider {

    private static final Logger logger = Logger
            .getLogger(DefaultListLabelProvider.class.getName());

    public String getText(Object element) {
        logger.info("start");
        String returnString = element.toString();
        logger.info("end");
        return returnString;
    }
}
