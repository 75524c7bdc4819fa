// Stand-in for XUtil's DateUtils.
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    /** Re-formats a date string from one format into another; an unparsable string comes back as it is. */
    public static String translateDateFormat(String date, DateFormat from, DateFormat to) {
        try {
            return to.format(from.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Now, in the given format. */
    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }
}
