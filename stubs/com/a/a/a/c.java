// Stand-in for a class of an outside XML path-rule library that no registry serves; written from
// the app's calls.
package com.a.a.a;

/**
 * The kind of a rule: TAG (start and end tag), ATTRIBUTE (attribute values at the start tag),
 * CHARACTER (the element's text at its end tag).
 */
public enum c
{
	TAG,
	ATTRIBUTE,
	CHARACTER
}
