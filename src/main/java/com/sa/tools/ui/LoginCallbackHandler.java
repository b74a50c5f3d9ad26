/*
 * This abstract JAAS callback handler stores the name, password and second name callbacks from
 * each handle call. It then calls callDisplay so the subclass can read and fill those callbacks
 * through the getters.
 */
package com.sa.tools.ui;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public abstract class LoginCallbackHandler implements CallbackHandler{
  private NameCallback ncb = null;
  private PasswordCallback pcb = null;
  private NameCallback ipcb = null;

  /** Simple no-arg constructor */
  protected LoginCallbackHandler() {
  }

  /**
   * The callbacks must arrive in the order name, password, second name. Fewer than three throws
   * ArrayIndexOutOfBoundsException, and any other order throws ClassCastException.
   */
  public void handle(Callback[] callbacks) throws IOException,UnsupportedCallbackException {
	ncb = (NameCallback)callbacks[0];
	pcb = (PasswordCallback)callbacks[1];
	ipcb = (NameCallback)callbacks[2];
	callDisplay();
  }
  public NameCallback getIpCallback(){
	  return ipcb;
  }
  public NameCallback getNameCallback(){
	  return ncb;
  }
	public PasswordCallback getPasswordCallback(){
		return pcb;
  }
  /**
   * This runs only after all three callbacks are stored, so the subclass can fill them.
   */
  protected abstract void callDisplay();
}
