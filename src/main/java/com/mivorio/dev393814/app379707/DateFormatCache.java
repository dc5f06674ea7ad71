/*
 * Hands out SimpleDateFormat instances cached per thread and keyed by pattern, all set to UTC, so
 * each thread reuses its own formatter.
 */
package com.mivorio.dev393814.app379707;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {

    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(String formatPattern, boolean useDefaultLocale) {
        SimpleDateFormat cachedFormat;
        Map<String, SimpleDateFormat> map = formatCache.get().get();
        // The map sits behind a soft reference and may be collected under memory pressure; a new
        // map is then created and stored again.
        if (map == null) {
            map = new HashMap<String, SimpleDateFormat>();
            formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
        }
        // The key is the pattern alone, so the locale flag matters only on first creation. A later
        // call with the same pattern but the other flag gets the first formatter.
        cachedFormat = map.get(formatPattern);
        if (cachedFormat == null) {
            if (useDefaultLocale) {
                cachedFormat = new SimpleDateFormat(formatPattern, Locale.getDefault());
            } else {
                cachedFormat = new SimpleDateFormat(formatPattern, Locale.US);
            }
            cachedFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            map.put(formatPattern, cachedFormat);
        }
        return cachedFormat;
    }
}
