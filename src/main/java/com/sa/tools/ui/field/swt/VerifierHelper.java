/*
 * Static helpers that run an IVerifier on a value and turn a false result into a VerifierException
 * naming the field.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Text;

public class VerifierHelper
{

	public static void verify(IVerifier v, TextField widget)
			throws VerifierException
	{
		// getValue runs the field's own verifiers and may throw first. If this check fails, all
		// the text is selected so the user can retype it.
		if (!v.verify(widget.getValue()))
		{
			((Text) widget.getWidget()).selectAll();
			throw new VerifierException(widget.getFieldName() + " "
					+ v.getMessage(), widget.getFieldName());
		}
	}

	public static void verify(IVerifier v, Object obj, String field)
			throws VerifierException
	{
		if (!v.verify(obj))
		{
			throw new VerifierException(field + " " + v.getMessage(), field);
		}
	}

	public static void verify(IVerifier v, Object obj, String field,
			boolean canNull) throws VerifierException
	{
		// Null or empty input fails only when canNull is false; otherwise it skips the verifier
		// entirely.
		if (!canNull && ((obj == null) || "".equals(obj)))
		{
			throw new VerifierException(" cannot be empty!", field);
		}
		else
		{
			if (obj != null && !"".equals(obj))
			{
				if (!v.verify(obj))
				{
					throw new VerifierException(v.getMessage(), field);
				}
			}
		}
	}
}
