// Stand-in for the parser class of an outside XML path-rule library that no registry serves;
// written from the app's calls. The XML work is done by the JDK's namespace-aware SAX parser.
package com.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a document and drives the rules whose path is the current element's path, in the order
 * the rules were given.
 */
public class a_2
{
	private final Map<String, List<com.a.a.a.a>> rulesByPath = new HashMap<String, List<com.a.a.a.a>>();
	private volatile boolean stopped = false;

	public a_2(com.a.a.a.a[] rules)
	{
		for (com.a.a.a.a rule : rules)
		{
			List<com.a.a.a.a> list = rulesByPath.get(rule.path);
			if (list == null)
			{
				list = new ArrayList<com.a.a.a.a>();
				rulesByPath.put(rule.path, list);
			}
			list.add(rule);
		}
	}

	/**
	 * Parses the stream, passing user to every hook. A parse stopped by a() returns quietly.
	 */
	public void a(InputStream in, Object user) throws IOException, d
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(in), new Handler(user));
		}
		catch (SAXException e)
		{
			if (!stopped)
			{
				throw new d(e.getMessage(), e);
			}
		}
		catch (ParserConfigurationException e)
		{
			throw new d(e.getMessage(), e);
		}
	}

	/**
	 * Stops a running parse at its next event; may be called from another thread.
	 */
	public void a()
	{
		stopped = true;
	}

	private final class Handler extends DefaultHandler
	{
		private final Object user;
		private final ArrayList<String> paths = new ArrayList<String>();
		private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

		Handler(Object user)
		{
			this.user = user;
		}

		private void checkStopped() throws SAXException
		{
			if (stopped)
			{
				throw new SAXException("stopped");
			}
		}

		// External DTDs and entities (such as the RSS 0.91 DTD) are not fetched.
		@Override
		public InputSource resolveEntity(String publicId, String systemId)
		{
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
		{
			checkStopped();
			String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
			String path = parent + "/" + (uri.length() == 0 ? localName : "[" + uri + "]" + localName);
			paths.add(path);
			texts.add(new StringBuilder());
			List<com.a.a.a.a> rules = rulesByPath.get(path);
			if (rules == null)
			{
				return;
			}
			for (com.a.a.a.a rule : rules)
			{
				if (rule.kind == com.a.a.a.c.TAG)
				{
					rule.a(true, user);
				}
				else if (rule.kind == com.a.a.a.c.ATTRIBUTE)
				{
					for (int i = 0; i < rule.attributeNames.length; i++)
					{
						String name = rule.attributeNames[i];
						String nsUri = "";
						int close = name.indexOf(']');
						if (name.startsWith("[") && close != -1)
						{
							nsUri = name.substring(1, close);
							name = name.substring(close + 1);
						}
						rule.a(i, attributes.getValue(nsUri, name), user);
					}
				}
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			checkStopped();
			if (!texts.isEmpty())
			{
				texts.get(texts.size() - 1).append(ch, start, length);
			}
		}

		/**
		 * CHARACTER rules get the element's own text, without its children's; blank text (an
		 * empty element, or only the whitespace between child elements) is not passed.
		 */
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			checkStopped();
			String path = paths.remove(paths.size() - 1);
			String text = texts.remove(texts.size() - 1).toString();
			List<com.a.a.a.a> rules = rulesByPath.get(path);
			if (rules == null)
			{
				return;
			}
			for (com.a.a.a.a rule : rules)
			{
				if (rule.kind == com.a.a.a.c.TAG)
				{
					rule.a(false, user);
				}
				else if (rule.kind == com.a.a.a.c.CHARACTER && text.trim().length() > 0)
				{
					rule.a(text, user);
				}
			}
		}
	}
}
