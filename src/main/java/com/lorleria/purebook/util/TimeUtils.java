package com.lorleria.purebook.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates shown relative to now ("5 minutes ago").
 */
public class TimeUtils {

    /** The date text, laid out as pattern, relative to now; text that doesn't parse is kept. */
    public static CharSequence getRelativeTimeSpan(String pattern, String date) {
        try {
            long time = new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException | NullPointerException e) {
            return StringUtils.nullToEmpty(date);
        }
    }
}
