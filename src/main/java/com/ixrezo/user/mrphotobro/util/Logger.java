/*
 * Logging helpers under the "FlipView" tag, with printf-style formatting that reuses one Formatter
 * per thread instead of building a new one for each message.
 */
package com.ixrezo.user.mrphotobro.util;

import android.util.Log;

import java.util.Formatter;

public class Logger
{
    private static class StringFormatter
    {
        private Formatter formatter;

        private StringBuilder builder;

        public StringFormatter()
        {
            builder = new StringBuilder();
            formatter = new Formatter(builder);
        }

        public String format(String format, Object... args)
        {
            formatter.format(format, args);
            String string = builder.toString();
            // Clearing the builder lets the next format call start from empty text; without it,
            // each message would carry all the earlier ones.
            builder.setLength(0);

            return string;
        }
    }

    /**
     * A Formatter is not thread-safe, so each thread gets its own, created on first use.
     */
    private static final ThreadLocal<StringFormatter> formatters = new ThreadLocal<StringFormatter>() {
        protected StringFormatter createFormatter()
        {
            return new StringFormatter();
        }

        @Override
        protected StringFormatter initialValue()
        {
            return createFormatter();
        }
    };

    public static String format(String format, Object... args)
    {
        // For example, format("%d pages", 3) returns "3 pages".
        return formatters.get().format(format, args);
    }

    public static void logWarning(String string)
    {
        Log.w("FlipView", string);
    }

    public static void logError(String string)
    {
        Log.e("FlipView", string);
    }

    public static void logFormattedError(String format, Object... args)
    {
        Log.e("FlipView", format(format, args));
    }
}
