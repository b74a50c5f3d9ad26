/*
 * Carries a verification failure message with the name of the field it concerns, an optional
 * wrapped exception and a fatal flag. getMessage supplies a localized generic text when the
 * message is blank and puts the field name into messages that contain braces.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import java.io.PrintStream;
import java.text.MessageFormat;

/**
 * Thrown when a field value fails verification.
 * 
 */
public class VerifierException extends Exception
{
	private static LocalizeManager lm = LocalizeManager
			.getInstance();

	/**
	 * The wrapped cause is kept outside Throwable's own cause chain, so printStackTrace and
	 * toString append it themselves.
	 */
	protected Exception exception;

	/**
	 * Set to true only through the three-argument constructor or setFatal.
	 */
	protected boolean fatal;

	protected String fieldName;

	public VerifierException()
	{
		super();
	}

	public VerifierException(String message, String fieldName)
	{
		super(message);
		setFieldName(fieldName);
	}

	public VerifierException(String message)
	{
		super(message);
	}

	public VerifierException(Exception e)
	{
		this(e, e.getMessage());
	}

	public VerifierException(Exception e, String message)
	{
		super(message);
		exception = e;
	}

	public VerifierException(Exception e, String message, boolean fatal)
	{
		this(e, message);
		setFatal(fatal);
	}

	public boolean isFatal()
	{
		return fatal;
	}

	public void setFatal(boolean fatal)
	{
		this.fatal = fatal;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	public void printStackTrace()
	{
		super.printStackTrace();
		if (exception != null)
		{
			System.out.print("VerifierException: ");
			exception.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream printStream)
	{
		super.printStackTrace(printStream);
		if (exception != null)
		{
			printStream.print("VerifierException: ");
			exception.printStackTrace(printStream);
		}
	}

	public String toString()
	{
		if (exception != null)
		{
			return super.toString() + " VerifierException: [" + exception.toString() + "]";
		}
		return super.toString();
	}

	public String getMessage()
	{
		String tmp = super.getMessage();
		// Example: the message "{0} is required" with fieldName "Age" becomes "Age is required". A
		// null or blank message gives the localized general error.
		if (tmp == null || "".equals(tmp.trim()))
			return lm.localize("general.error");
		else if (tmp.indexOf('{') >= 0 && tmp.indexOf('}') > 0)
			return MessageFormat.format(tmp, new String[]
			{ fieldName });
		else
			return super.getMessage();
	}
}
