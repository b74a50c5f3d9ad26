/*
 * A checked exception that carries an optional message and cause through four constructors, each
 * of which passes its arguments straight to Exception.
 */
package com.sa.tools.ui;

public class NoSuchDetailPaneException extends Exception{
  public NoSuchDetailPaneException() {
    super();
  }

  public NoSuchDetailPaneException(String s) {
    super(s);
  }

  public NoSuchDetailPaneException(Throwable throwable) {
    super(throwable);
  }

  public NoSuchDetailPaneException(String s,Throwable throwable) {
    super(s,throwable);
  }
}
