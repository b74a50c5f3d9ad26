/*
 * Checks that text is a digit string whose value fits in a short and, when a bound is enabled,
 * lies within min and max. The superclass pattern check runs first. Its failure text is copied
 * into the local message field, which getMessage returns instead of the superclass message.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class ShortVerifier extends RegExpVerifier
{
	private static LocalizeManager lm = LocalizeManager
			.getInstance();

	private static final String messageNumeric = lm
			.localize("numeric.format");

	private static final String regExp = "^[0-9]+$";

	private short max;

	private short min;

	private boolean validateMax;

	private boolean validateMin;

	/**
	 * Set only when verify fails, so after a success it still holds the last failure text.
	 */
	private String message;

	public ShortVerifier()
	{
		super(regExp, messageNumeric);
	}

	public ShortVerifier(short max)
	{
		this();
		validateMax = true;
		this.max = max;
	}

	public ShortVerifier(short min, short max)
	{
		this();
		validateMin = true;
		this.min = min;
		validateMax = true;
		this.max = max;
	}

	public ShortVerifier(boolean nullable)
	{
		super(regExp, messageNumeric, nullable);
	}

	public boolean isValidateMax()
	{
		return validateMax;
	}

	public void setValidateMax(boolean validateMax)
	{
		this.validateMax = validateMax;
	}

	public boolean isValidateMin()
	{
		return validateMin;
	}

	public void setValidateMin(boolean validateMin)
	{
		this.validateMin = validateMin;
	}

	public short getMax()
	{
		return max;
	}

	public void setMax(short max)
	{
		this.max = max;
		validateMax = true;
	}

	public short getMin()
	{
		return min;
	}

	public void setMin(short min)
	{
		this.min = min;
		validateMin = true;
	}

	public String getMessage()
	{
		return message;
	}

	public boolean verify(Object input)
	{
		if (!super.verify(input))
		{
			this.message = super.getMessage();
			return false;
		}
		if ("".equals(input) && isNullable())
			return true;
		try
		{
			// parseShort rejects digit strings above 32767, such as "40000", and the catch below
			// reports this with the superclass message.
			short value = Short.parseShort((String) input);
			if (validateMax)
			{
				if (value > max)
				{
					// Both bounds go into the message even when only one is enabled, and an unset
					// min shows as 0.
					message = lm.localize("int.pattern",
							new String[]
							{ Short.toString(min), Short.toString(max) });
					return false;
				}
			}
			if (validateMin)
			{
				if (value < min)
				{
					message = lm.localize("int.pattern",
							new String[]
							{ Short.toString(min), Short.toString(max) });
					return false;
				}
			}
		}
		catch (NumberFormatException nfe)
		{
			this.message = super.getMessage();
			return false;
		}
		return true;
	}
}
