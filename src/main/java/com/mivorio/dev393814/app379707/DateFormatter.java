package com.mivorio.dev393814.app379707;

import java.text.ParseException;
import java.util.Date;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" in UTC, a form that sorts as text.
 */
final class DateFormatter
{
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";

	// RFC 822 as in RSS (zone as name or offset), then ISO 8601 as in Atom and dc:date.
	private static final String[] FEED_PATTERNS = {
		"EEE, d MMM yyyy HH:mm:ss z",
		"d MMM yyyy HH:mm:ss z",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd'T'HH:mmXXX"
	};

	/**
	 * The current time in the stored form.
	 */
	static String currentDate()
	{
		return DateFormatCache.getDateFormat(STORED, false).format(new Date());
	}

	/**
	 * A feed's date in the stored form, or "" when it can't be read.
	 */
	static String formatDate(String text)
	{
		// The stored form has no fraction of a second, so it is dropped.
		text = text.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)[.,]\\d+", "$1");
		for (String pattern : FEED_PATTERNS)
		{
			try
			{
				Date date = DateFormatCache.getDateFormat(pattern, false).parse(text);
				return DateFormatCache.getDateFormat(STORED, false).format(date);
			}
			catch (ParseException e)
			{
			}
		}
		return "";
	}

	/**
	 * Reads the stored form back; null when it can't.
	 */
	static Date parseDate(String text)
	{
		try
		{
			return DateFormatCache.getDateFormat(STORED, false).parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	/**
	 * How long before now the date was, such as "5 minutes ago".
	 */
	static String formatRelative(Date date, Date now)
	{
		long minutes = (now.getTime() - date.getTime()) / 60000;
		if (minutes < 1)
			return "just now";
		if (minutes < 60)
			return plural(minutes, "minute");
		if (minutes < 60 * 24)
			return plural(minutes / 60, "hour");
		return plural(minutes / (60 * 24), "day");
	}

	private static String plural(long count, String unit)
	{
		return count + " " + unit + (count == 1 ? "" : "s") + " ago";
	}
}
