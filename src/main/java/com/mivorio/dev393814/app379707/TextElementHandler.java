/*
 * Stores an element's text into a FeedEntry under the field name given at construction, after
 * stripping leading whitespace.
 */
package com.mivorio.dev393814.app379707;

final class TextElementHandler extends com.a.a.a.a
{
	final String fieldName;
	
	TextElementHandler(com.a.a.a.c kind, String path, String[] attributeNames,String field)
	{
		super(kind,path,attributeNames);
		fieldName = field;
	}
	
	@Override
	public final void a(String text,Object source)
	{
		FeedEntry entry = (FeedEntry)source;
		entry.setField(fieldName, text.replaceAll("^\\s+", ""));
	}
	
}
