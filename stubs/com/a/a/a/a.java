// Stand-in for a class of an outside XML path-rule library that no registry serves; written from
// the app's calls.
package com.a.a.a;

/**
 * A rule on one element path, such as /rss/channel/item/title. A namespaced name is written
 * [namespace-uri]local, in paths and attribute names alike. A subclass overrides the hook of its
 * kind.
 */
public class a
{
	public final c kind;
	public final String path;
	public final String[] attributeNames;

	public a(c kind, String path, String... attributeNames)
	{
		this.kind = kind;
		this.path = path;
		this.attributeNames = attributeNames;
	}

	/**
	 * TAG: called with true at the start tag and false at the end tag.
	 */
	public void a(boolean start, Object user)
	{
	}

	/**
	 * ATTRIBUTE: called once per listed attribute name, in the listed order, with its value or
	 * null when the element lacks it.
	 */
	public void a(int index, String value, Object user)
	{
	}

	/**
	 * CHARACTER: called at the end tag with the element's own text.
	 */
	public void a(String text, Object user)
	{
	}
}
