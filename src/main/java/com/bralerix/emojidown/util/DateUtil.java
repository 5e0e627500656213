package com.bralerix.emojidown.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * The date, read with pattern in the device's time zone, as seconds since the epoch; 0 when it
     * does not parse.
     */
    public static long commonChangeUnixDate(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
