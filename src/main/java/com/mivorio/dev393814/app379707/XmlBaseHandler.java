package com.mivorio.dev393814.app379707;

final class XmlBaseHandler extends com.a.a.a.a
{
	final XmlHandlerGroup parent;
	
	XmlBaseHandler(XmlHandlerGroup group,com.a.a.a.c kind, String path, String... attributeNames)
	{
		super(kind,path,attributeNames);
		parent = group;
	}
	
	/**
	 * Only index 0 with a non-null value is stored, as xmlbase; all others are ignored.
	 */
	@Override
	public final void a(int index,String value,Object entry)
	{
		FeedEntry feedEntry = (FeedEntry)entry;
		switch(index)
		{
		case 0:
			if(value != null)
				feedEntry.setField("xmlbase", value);
			break;
		default:
			break;
		}
	}
	
}
