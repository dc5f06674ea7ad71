package com.mivorio.dev393814.app379707;

final class FeedXmlBaseHandler extends com.a.a.a.a
{
	final XmlHandlerGroup parent;
	
	FeedXmlBaseHandler(XmlHandlerGroup group,com.a.a.a.c event, String path, String... after)
	{
		super(event,path,after);
		parent = group;
	}
	
	/**
	 * Only command 0 with a non-null string is stored, as feed_xmlbase; all others are ignored.
	 */
	@Override
	public final void a(int command,String string,Object acc)
	{
		FeedEntry entry = (FeedEntry)acc;
		switch(command)
		{
		case 0:
			if(string != null)
				entry.setField("feed_xmlbase", string);
			break;
		default:
			break;
		}
	}
	
}
