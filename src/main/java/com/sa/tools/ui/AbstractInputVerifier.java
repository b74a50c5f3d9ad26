package com.sa.tools.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Base class for input verifiers that may allow empty input.
 */
public abstract class AbstractInputVerifier extends InputVerifier {
  /** whether empty input is allowed */
  private boolean allowNull;


  /**
   * Constructor.
   * @param allowNull true if empty input is allowed
   */
  protected AbstractInputVerifier(boolean allowNull) {
    // Only stored here; each subclass decides how verify treats empty input.
    this.allowNull = allowNull;
  }

  /**
   * Return true if empty input in fields is allowed
   * @return true if empty input is allowed
   */
  public boolean isAllowNull() {
    return allowNull;
  }

  /**
   * Handles invalid input. It should update the UI and inform the user
   * in the manner appropriate to the UI.
   * @param comp the component to be processed.
   */
  public abstract void handleInvalidInput(final JComponent comp);

}
