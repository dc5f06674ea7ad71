// Stand-in for a class of an outside XML path-rule library that no registry serves; written from
// the app's calls.
package com.a.a;

/**
 * The parse failed; the message is the XML parser's.
 */
public class d extends Exception
{
	public d(String message, Throwable cause)
	{
		super(message, cause);
	}
}
