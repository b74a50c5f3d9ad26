package com.sa.tools.ui;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * 
 * Utility class to create empty borders and styled buttons.
 * 
 */
public class GuiLayoutManager {
    /*
     * Constants
     */
    public final static int NORMAL     = 0x0001;
    public final static int TOOLBAR    = 0x0002;
    /**
     * These are distinct values matched by the switch in setButtonType, not bit flags: POPUP_MENU
     * equals NORMAL | TOOLBAR.
     */
    public final static int POPUP_MENU = 0x0003;
    public final static Dimension TOOLBAR_BUTTON_SIZE = new Dimension(22, 22);
    
    public final static int TOP_MARGIN = 12;
    public final static int LEFT_MARGIN = 12; 
    public final static int BOTTOM_MARGIN = 11;
    public final static int RIGHT_MARGIN = 11;
    public final static int FIELD_SPACING = 5;
    public final static int ITEM_SPACING = 5;
    public final static int BUTTON_HEIGHT = 20;
        
    /*
     * Border constructors
     */
    
    /**
     * Extend border for the center pane ready for blending with the surrounding components
     * @return The empty border
     */
    public static Border createCenterPaneBorder() {
        // A northern pane has no bottom edge and a southern pane has no top edge. When stacked
        // against the center pane, this leaves one pixel between each pair.
        return BorderFactory.createEmptyBorder(1, 1, 1, 1);
    }
    
    /**
     * Extend border for the northern pane ready for blending with the surrounding components
     * @return The empty border
     */
    public static Border createNorthernPaneBorder() {
        return BorderFactory.createEmptyBorder(1, 1, 0, 1);
    }
    
    /**
     * Extend border for the southern pane ready for blending with the surrounding components
     * @return The empty border
     */
    public static Border createSouthernPaneBorder() {
        return BorderFactory.createEmptyBorder(0, 1, 1, 1);
    }
    
    /*
     * Button constructors
     */

    /**
     * Create a button for the specified style
     * @param style The style to apply
     * @return The button created
     */
    public static JButton createButton(int style) {
        JButton button = new JButton();
        setButtonType(button, style);
        return button;
    }

    /**
     * Create a button for the specified style with the specifiec in-built action
     * @param style The style to apply
     * @param action The action of the button
     * @return The button created
     */
    public static JButton createButton(int style, Action action) {
        // The action supplies the text and icon before the style is applied, so the tooltip is
        // taken from that text.
        JButton button = new JButton(action);
        setButtonType(button, style);
        return button;
    }

    /**
     * Set the button for the specified style
     * @param style The style to apply
     */
    public static void setButtonType(JButton button, int style) {
        // An unknown style leaves the button unchanged.
        switch (style) {
        case NORMAL:
            // The tooltip must be copied before the text is cleared. In this style, only buttons
            // with an icon lose their text.
            button.setToolTipText(button.getText());
            if (button.getIcon() != null) {
                button.setText("");
            }
            break;
        case TOOLBAR:
            button.setToolTipText(button.getText());
            // Toolbar buttons always lose their text, have no border and are fixed at 22x22.
            button.setText("");
            button.setBorder(BorderFactory.createEmptyBorder());
            setSize(button, TOOLBAR_BUTTON_SIZE);
            break;
        case POPUP_MENU:
            button.setToolTipText(button.getText());
            break;
        }
    }   
    
    /*
     * Non-graphic constructors
     */
    
    /**
     * Fix the minimum, maximum and preferred size of the specified component.
     * Nothing is done if either argument is null.
     * @param jComponent The component to size
     * @param size The size to apply
     */
    public static void setSize(JComponent jComponent, Dimension size) {
        if (jComponent == null || size == null) return;
        // Fixing the minimum, maximum and preferred sizes stops layouts such as BoxLayout from
        // stretching or shrinking the component.
        jComponent.setMinimumSize(size);
        jComponent.setMaximumSize(size);
        jComponent.setPreferredSize(size);
    }
}
