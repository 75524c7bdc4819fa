/*
 * SimpleDateFormat whose format picks a relative phrase from how long ago the date was. Anything a
 * day or older falls back to the yyyy-MM-dd pattern. Parsing is left to the plain pattern.
 */
package rcst.ydzz.app.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time relative to now: 刚刚 within a minute, N分钟前 within an hour, N小时前 within a day,
 * else the date.
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public DynamicTimeFormat() {
        super("yyyy-MM-dd", Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        long passed = System.currentTimeMillis() - date.getTime();
        // A future date gives a negative gap, which is below MINUTE, so it shows 刚刚.
        if (passed < MINUTE) {
            return toAppendTo.append("刚刚");
        } else if (passed < HOUR) {
            // Whole units round down: 119 seconds ago gives 1分钟前, and 90 minutes ago gives 1小时前.
            return toAppendTo.append(passed / MINUTE).append("分钟前");
        } else if (passed < DAY) {
            return toAppendTo.append(passed / HOUR).append("小时前");
        }
        return super.format(date, toAppendTo, pos);
    }
}
