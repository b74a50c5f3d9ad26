package com.sa.tools.net;

import com.sa.tools.LocalizeManager;

import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.StatusLine;

/**
 * This class is used to create exceptions from an HTTP status line.
 * 
 */
public class HttpException extends CommandExecutionException {
    /** Holds the status line object containing the exception details */
    private StatusLine statusLine;

	private static final long serialVersionUID = -3583009370789205312L;


    /**
     * Default constructor
     */
    public HttpException() {
    }
    /**
     * Constructor creates the message from the given (HTTP) status line.
     * 
     * A localized "server stopped" message is used for bad gateway and
     * service unavailable responses.
     * 
     * @param statusLine the status object 
     */
    public HttpException(StatusLine statusLine) {
        // 502 and 503 both get the localized server.stopped text. Any other code keeps the raw
        // status line text. A null statusLine fails here.
        super((statusLine.getStatusCode() == HttpStatus.SC_BAD_GATEWAY || statusLine.getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE) ? LocalizeManager.getInstance().localize("server.stopped") : statusLine.toString());
        this.statusLine = statusLine;
    }
    
    /**
     * Null for instances built with the default constructor.
     */
    public StatusLine getStatusLine() {
        return statusLine;
    }
}
