/*
 * Converts between date-time text in fixed SimpleDateFormat patterns, epoch milliseconds or
 * seconds, and display strings such as relative-day labels and countdowns. Every method is static
 * and there are no fields, so calls share no state; each parsing or formatting method builds its
 * own SimpleDateFormat or Calendar in the default locale and time zone. Parse failures are caught,
 * printed and mostly mapped to a per-method fallback of 0, null or an empty string. Many results
 * are measured against System.currentTimeMillis at call time. computeExpireTime chains
 * parseDateTimeToMillis, daysBetween, addDaysToDateTime and getCurrentDateTime, and isCacheStale
 * reads a stored start time through PrefsHelper.
 */
package app.util2;

import android.text.TextUtils;

import com.bj.developer.lexueying.AppApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import common.PrefsHelper;

public class DateUtil {
    /**
     * Reads "yyyy-MM-dd" and rewrites it with year, month and day suffix characters; unlike
     * convertDateWithPatterns, a parse failure gives null rather than an empty string.
     */
    public static String convertDateToChinese(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = inputFormat.parse(dateStr);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both patterns come from the caller; any ParseException yields an empty string.
     */
    public static String convertDateWithPatterns(String value, String inputPattern, String outputPattern) {
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        DateFormat outputFormat = new SimpleDateFormat(outputPattern);
        try {
            Date date = inputFormat.parse(value);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Epoch seconds for a full date-time in the default time zone. A parse failure gives 0, the
     * epoch itself, so getRemainingSeconds and secondsUntilDateTime then work with a span of
     * roughly the whole current epoch time.
     */
    public static long parseDateTimeToSeconds(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateStr);
            return date.getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Same as parseDateTimeToSeconds but the text has no seconds field; used by
     * secondsUntilMinuteTime.
     */
    public static long parseDateMinuteToSeconds(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(dateStr);
            return date.getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * millis is epoch milliseconds, rendered in the default time zone with the caller's pattern.
     */
    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatYearMonth(Calendar calendar) {
        return new SimpleDateFormat("yyyy年MM月").format(calendar.getTime());
    }

    public static String computeExpireTime(String startTime, String endTime) {
        // Moves the reference time back by 1, 7 or 15 days (set to 10:00); falls back to now when too close
        String startTimeNew = "";
        long lagDay = 0;
        // Both null means there is no reference time, so the current time is returned unchanged.
        if (startTime == null && endTime == null) {
            return DateUtil.getCurrentDateTime();
        } else {
            // With only endTime given it becomes the reference, so startTimeLong equals
            // endTimeLong below and the short-period branch runs.
            if (startTime == null && endTime != null) {
                startTimeNew = endTime;
            } else {
                startTimeNew = startTime;
            }
            long currentTimeMillis = System.currentTimeMillis();
            startTime = startTimeNew;
            long startTimeLong = DateUtil.parseDateTimeToMillis(startTime);
            long endTimeLong = DateUtil.parseDateTimeToMillis(endTime);
            // daysBetween truncates toward zero, so a start 36 hours ahead counts as 1 day, while
            // one 20 hours ahead, or less than a day in the past, counts as 0.
            long day = DateUtil.daysBetween(currentTimeMillis, startTimeLong);
            // A start strictly before the end is treated as a long period that allows a 15-day
            // step; otherwise only the 7 and 1 day steps apply.
            if (startTimeLong < endTimeLong) {
                System.out.println("长期= 相差几天1=" + day);
                // Start less than a whole day ahead: measure to the end time instead and anchor
                // the result on it.
                if (day < 1) {
                    day = DateUtil.daysBetween(currentTimeMillis, endTimeLong);
                    startTime = endTime;
                }
                System.out.println("长期= 相差几天2=" + day);
                // Example: end 20 days ahead and start 10 days ahead give day 10, so lagDay is 7
                // and the result is the start date minus 7 days at 10:00:00.
                if (day >= 15) {
                    lagDay = 15;
                } else if (day < 15 && day >= 7) {
                    lagDay = 7;
                } else if (day < 7 && day >= 1) {
                    lagDay = 1;
                } else {
                    // Neither start nor end is a whole day ahead, so there is no earlier slot and
                    // the current time is returned.
                    return DateUtil.getCurrentDateTime();
                }
            } else {
                System.out.println("短期= 相差几天=" + day);
                // Example: a start 3 days ahead gives lagDay 1, i.e. the day before the start at
                // 10:00:00.
                if (day >= 7) {
                    lagDay = 7;
                } else if (day < 7 && day >= 1) {
                    lagDay = 1;
                } else {
                    return DateUtil.getCurrentDateTime();
                }
            }
            // addDaysToDateTime also forces the time to 10:00:00, and returns null when startTime
            // does not parse.
            startTimeNew = DateUtil.addDaysToDateTime(startTime, (int) -lagDay);
            return startTimeNew;
        }
    }

    /**
     * Midnight on the first day of the given month, local time; 0 on failure.
     */
    public static long parseYearMonthToMillis(String yearMonth) {
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = format.parse(yearMonth);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Catches any Exception, not only ParseException, and returns 0, so a failure reads as the
     * epoch.
     */
    public static long parseDateTimeToMillis(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Labels a "yyyy-MM-dd" date relative to today: offsets 0 and 1 get fixed labels, anything
     * else month and day text; a parse failure gives an empty string.
     */
    public static String formatRelativeDay(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // clear the time of day of the given date
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // clear the time of day of today
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Both calendars sit at local midnight, so the rounded difference gives whole days. A
            // negative count falls to the default case.
            int position = (int) Math.round((cal.getTimeInMillis() - today.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
            System.out.println("日期=" + position);
            switch (position) {
                case 0:
                    return "今天";
                case 1:
                    return "明天";
                default:
                    // Example: a date two days ahead, or yesterday, lands here and shows only
                    // month and day, with no year.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    return simpleDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shifts by whole calendar days (negative moves back, crossing month and year boundaries as
     * needed), then forces 10:00:00; null on parse failure.
     */
    public static String addDaysToDateTime(String dateStr, int days) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateStr);
            Calendar now = new GregorianCalendar();
            now.setTime(date);
            now.add(Calendar.DATE, days);
            now.set(Calendar.HOUR_OF_DAY, 10);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            date = now.getTime();
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the seconds left of a period that began at the given time.
     *
     * @param seconds       length of the period in seconds
     * @param startDateTime start time, "yyyy-MM-dd HH:mm:ss"
     * @return remaining seconds, or 0 when no start time is given
     */
    public static long getRemainingSeconds(int seconds, String startDateTime) {
        if (startDateTime == null) {
            return 0;
        }
        long current = System.currentTimeMillis() / 1000;
        long start = DateUtil.parseDateTimeToSeconds(startDateTime);
        // Example: seconds 3600 and a start 600 s ago give 3000; once the period is over the
        // result goes negative.
        long timeLong = current - start;
        return (seconds - timeLong);
    }

    public static long secondsUntilTimestamp(long timestamp) {
        // timestamp is epoch seconds; the result is negative once it has passed.
        return timestamp - (System.currentTimeMillis() / 1000);
    }

    public static long secondsUntilMinuteTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        // Negative once the time has passed; null input gives 0, the same as a time equal to now.
        return DateUtil.parseDateMinuteToSeconds(dateTime) - (System.currentTimeMillis() / 1000);
    }

    /**
     * Returns the given date at 10:00:00 in milliseconds.
     *
     * @param startDateTime date time, "yyyy-MM-dd HH:mm:ss"
     * @return milliseconds, or 0 when missing or unparsable
     */
    public static long toTenAmMillis(String startDateTime) {
        if (startDateTime == null) {
            return 0;
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(startDateTime);
            Calendar now = new GregorianCalendar();
            now.setTime(date);
            // Keeps the date but replaces the time with 10:00:00; milliseconds are already 0
            // because the pattern parses only to seconds.
            now.set(Calendar.HOUR_OF_DAY, 10);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            date = now.getTime();
            System.out.println("转换完成的时间=" + format.format(date));
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * True only when strictly more than 24 hours have passed; exactly 24 hours, or a dateMillis in
     * the future, gives false.
     */
    public static boolean isOlderThan24Hours(long dateMillis) {
        long value = System.currentTimeMillis() - dateMillis;
        return !((value * 1.0 / (1000 * 60 * 60)) <= 24);
    }

    /**
     * Elapsed hours are a double, so 2.5 hours against requiredHour 2 counts as older, while exact
     * equality does not.
     */
    public static boolean isOlderThanHours(long startMillis, int requiredHour) {
        return !((System.currentTimeMillis() - startMillis) * 1.0 / (1000 * 60 * 60) <= requiredHour);
    }

    /**
     * Same result as isOlderThanHours.
     */
    public static boolean isExpired(long startMillis, int requiredHour) {
        return isOlderThanHours(startMillis, requiredHour);
    }

    /**
     * Whether the value cached under the key is missing or older than the given hours.
     *
     * @param key
     * @param requiredHour
     * @return
     */
    public static boolean isCacheStale(String key, int requiredHour) {
        String startDateTime = PrefsHelper.getInstance(AppApplication.getContext()).getString(key);
        if (TextUtils.isEmpty(startDateTime)) {
            return true;
        } else {
            // The stored string is read as a start time in epoch milliseconds and compared with
            // now.
            return isOlderThanHours(StringUtils.parseLong(startDateTime), requiredHour);
        }
    }

    public static boolean hasMoreThanHoursLeft(long endMillis, int requiredHour) {
        // Counterpart of isOlderThanHours for a future end: true when the end is strictly more
        // than requiredHour hours away, false once it has passed.
        return !((endMillis - System.currentTimeMillis()) * 1.0 / (1000 * 60 * 60) <= requiredHour);
    }

    /**
     * Hours as a double allow fractions, e.g. 0.5 for 30 minutes.
     */
    public static boolean isElapsedHoursExceeding(long startMillis, double requiredHours) {
        return !((System.currentTimeMillis() - startMillis) * 1.0 / (1000 * 60 * 60) <= requiredHours);
    }

    public static boolean isHoursPassed(long startMillis, double requiredHours) {
        return isElapsedHoursExceeding(startMillis, requiredHours);
    }

    public static boolean isOlderThanSeconds(long startMillis, int requiredSeconds) {
        // The 1000L literal makes the multiplication long, so a large requiredSeconds cannot
        // overflow int.
        return System.currentTimeMillis() - startMillis > requiredSeconds * 1000L;
    }

    /**
     * If parsing fails the calendar keeps the current time, so today's weekday name is returned
     * instead.
     */
    public static String getWeekdayName(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), which after subtracting 1 matches the
        // array order.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weekdays[index];
    }

    /**
     * Long division truncates toward zero: 47 hours gives 1 and -23 hours gives 0. Argument order
     * matters; an end before start gives a negative count.
     */
    public static long daysBetween(long start, long end) {
        return (end - start) / (1000 * 60 * 60 * 24);
    }

    public static boolean hasSecondsPassed(long epochSeconds) {
        // Strictly after: a value equal to the current second counts as not yet passed.
        return (System.currentTimeMillis() / 1000) > epochSeconds;
    }

    public static long secondsUntilDateTime(String startDateTime) {
        // Empty or null text gives 0, the same as a time exactly now; a past time gives a negative
        // value.
        if (!TextUtils.isEmpty(startDateTime)) {
            long timeLong = DateUtil.parseDateTimeToSeconds(startDateTime) - (System.currentTimeMillis() / 1000);
            return timeLong;
        } else {
            return 0;
        }
    }

    /**
     * Example: a time 2 days ahead returns 172800, while 4 days ahead exceeds 259200 and returns
     * -100, as does empty input.
     */
    public static long secondsUntilWithinThreeDays(String startDateTime) {
        if (!TextUtils.isEmpty(startDateTime)) {
            long timeLong = DateUtil.parseDateTimeToSeconds(startDateTime) - (System.currentTimeMillis() / 1000);
            // more than three days away
            if (timeLong > 3 * 24 * 60 * 60) {
                return -100;
            } else {
                return timeLong;
            }
        } else {
            return -100;
        }
    }

    /**
     * Example: 90061 s gives day 1, hour 1 and min 1, so "1天1小时1分钟". Seconds are dropped and zero
     * parts left out, so anything under 60 s gives an empty string.
     */
    public static String formatDurationDhm(long totalSec) {
        StringBuilder timeSb = new StringBuilder();
        long day = totalSec / (24 * 3600);
        long hour = totalSec % (24 * 3600) / 3600;
        long min = totalSec % 3600 / 60;

        if (day > 0) {
            timeSb.append(day + "天");
        }
        if (hour > 0) {
            timeSb.append(hour + "小时");
        }
        if (min > 0) {
            timeSb.append(min + "分钟");
        }
        return timeSb.toString();
    }

    /**
     * Example: 90061 s gives "1天01:01:01" and 59 s gives "00:00:59"; the day prefix appears only
     * from one full day up.
     */
    public static String formatDurationDhms(long totalSec) {
        StringBuilder timeSb = new StringBuilder();
        long day = totalSec / (24 * 3600);
        long hour = totalSec % (24 * 3600) / 3600;
        long min = totalSec % 3600 / 60;
        long second = totalSec % 60;

        if (day > 0) {
            timeSb.append(day + "天");
        }
        if (hour > 0) {
            if (hour < 10) {
                timeSb.append("0");
            }
            timeSb.append(hour + ":");
        } else {
            timeSb.append("00:");
        }
        if (min > 0) {
            if (min < 10) {
                timeSb.append("0");
            }
            timeSb.append(min);
        } else {
            timeSb.append("00");
        }
        timeSb.append(":");
        if (second > 0) {
            if (second < 10) {
                timeSb.append("0");
            }
            timeSb.append(second);
        } else {
            timeSb.append("00");
        }

        return timeSb.toString();
    }


    /**
     * Hours are not capped at 24: 90061 s gives "25:01:01".
     */
    public static String formatDurationHms(long totalSec) {
        StringBuilder timeSb = new StringBuilder();
        long hour = totalSec / 3600;
        long min = totalSec % 3600 / 60;
        long second = totalSec % 60;

        if (hour > 0) {
            if (hour < 10) {
                timeSb.append("0");
            }
            timeSb.append(hour + ":");
        } else {
            timeSb.append("00:");
        }
        if (min > 0) {
            if (min < 10) {
                timeSb.append("0");
            }
            timeSb.append(min);
        } else {
            timeSb.append("00");
        }
        timeSb.append(":");
        if (second > 0) {
            if (second < 10) {
                timeSb.append("0");
            }
            timeSb.append(second);
        } else {
            timeSb.append("00");
        }

        return timeSb.toString();
    }

    /**
     * Always returns four entries: the day label or an empty string, then two-digit hour, minute
     * and second, e.g. 3725 s gives "", "01", "02", "05".
     */
    public static List<String> splitDurationParts(long totalSec) {
        long day = totalSec / (24 * 3600);
        long hour = totalSec % (24 * 3600) / 3600;
        long min = totalSec % 3600 / 60;
        long second = totalSec % 60;

        List<String> parts = new ArrayList<>();
        if (day > 0) {
            parts.add((day + "天").toString());
        } else {
            parts.add("");
        }
        if (hour > 0) {
            if (hour < 10) {
                parts.add(("0" + hour).toString());
            } else {
                parts.add(("" + hour).toString());
            }
        } else {
            parts.add("00");
        }
        if (min > 0) {
            if (min < 10) {
                parts.add(("0" + min).toString());
            } else {
                parts.add(("" + min).toString());
            }
        } else {
            parts.add("00");
        }
        if (second > 0) {
            if (second < 10) {
                parts.add(("0" + second).toString());
            } else {
                parts.add(("" + second).toString());
            }
        } else {
            parts.add("00");
        }

        return parts;
    }

    /**
     * timestamp is epoch seconds; the output is month, day, hour and minute, each two digits,
     * joined by colons in the default time zone, with no seconds.
     */
    public static String formatTimestampMdHms(long timestamp) {
        StringBuffer deadlineSb = new StringBuffer();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(timestamp * 1000));
        int month = calendar.get(Calendar.MONTH) + 1;
        // month
        if (month < 10) {
            deadlineSb.append("0" + month);
        } else {
            deadlineSb.append(month);
        }

        deadlineSb.append(":");
        // day
        int day = calendar.get(Calendar.DATE);
        if (day < 10) {
            deadlineSb.append("0" + day);
        } else {
            deadlineSb.append(day);
        }
        deadlineSb.append(":");
        // hour
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            deadlineSb.append("0" + hour);
        } else {
            deadlineSb.append(hour);
        }
        deadlineSb.append(":");
        // minute
        int min = calendar.get(Calendar.MINUTE);
        if (min < 10) {
            deadlineSb.append("0" + min);
        } else {
            deadlineSb.append(min);
        }
        return deadlineSb.toString();
    }

    /**
     * Example: 3725 s leaves 3725 % 3600 = 125, so 1 hour, 2 minutes and 5 seconds, giving
     * "01:02:05"; under an hour the hour part is "00".
     */
    public static String formatSecondsAsClock(long seconds) {
        // split into hours, minutes and seconds
        long timeMin = 0;
        long timeSecond;
        long timeHour = 0;
        long tempHour = seconds % 3600;
        long index;
        if (seconds >= 3600) {
            timeHour = seconds / 3600;
            if (tempHour != 0) {
                if (tempHour >= 60) {
                    timeMin = tempHour / 60;
                    index = tempHour % 60;
                    if (index != 0) {
                        timeSecond = index;
                    } else {
                        timeSecond = 0;
                    }
                } else {
                    timeMin = 0;
                    timeSecond = tempHour;
                }
            } else {
                timeMin = 0;
                timeSecond = 0;
            }
        } else {
            timeMin = seconds / 60;
            tempHour = seconds % 60;
            if (tempHour == 0) {
                timeSecond = 0;
            } else {
                timeSecond = tempHour;
            }
        }
        // pad each part to two digits
        String hourStr = String.valueOf(timeHour);
        String minStr = String.valueOf(timeMin);
        String secondStr = String.valueOf(timeSecond);
        if (timeHour < 10) {
            hourStr = "0" + hourStr;
        }
        if (timeMin < 10) {
            minStr = "0" + minStr;
        }
        if (timeSecond < 10) {
            secondStr = "0" + secondStr;
        }

        return hourStr + ":" + minStr + ":" + secondStr;
    }

    /**
     * Input is milliseconds and minutes are not capped, so 3725000 ms gives "62:05".
     */
    public static String formatMinutesSeconds(long millis) {
        int timeMin = 0;
        int timeSecond = 0;
        long time = millis / 1000;
        timeMin = (int) (time / 60);
        long tempHour = time % 60;
        if (tempHour == 0) {
            timeSecond = 0;
        } else {
            timeSecond = (int) tempHour;
        }

        StringBuilder builder = new StringBuilder();
        if (timeMin < 10) {
            if (timeSecond < 10) {
                builder.append("0" + timeMin + ":" + "0" + timeSecond);
            } else {
                builder.append("0" + timeMin + ":" + timeSecond);
            }
        } else {
            if (timeSecond < 10) {
                builder.append(timeMin + ":" + "0" + timeSecond);
            } else {
                builder.append(timeMin + ":" + timeSecond);
            }
        }
        return builder.toString();
    }

    /**
     * Null on parse failure; otherwise the calendar holds local midnight of that date.
     */
    public static Calendar parseDateToCalendar(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With only month and day in the pattern, SimpleDateFormat takes the year from its 1970
     * default, so the calendar's year is 1970, not the current year.
     */
    public static Calendar parseMonthDayToCalendar(String monthDayStr) {
        DateFormat format = new SimpleDateFormat("MM-dd");
        try {
            Date date = format.parse(monthDayStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrentMonthDay() {
        DateFormat format = new SimpleDateFormat("MM/dd");
        try {
            return format.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same pattern that parseDateTimeToMillis reads, so the output parses back;
     * computeExpireTime returns it as its fallback.
     */
    public static String getCurrentDateTime() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the same pattern that formatYearMonth writes; 0 on failure.
     */
    public static long parseYearMonthChineseToMillis(String yearMonth) {
        DateFormat format = new SimpleDateFormat("yyyy年MM月");
        try {
            Date date = format.parse(yearMonth);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static String getCurrentUnixSeconds() {
        long time = System.currentTimeMillis() / 1000;// 10-digit Unix timestamp
        return String.valueOf(time);
    }


    /**
     * Returns the given date as "yyyy-MM-dd".
     *
     * @param time
     * @return
     */
    public static String formatDateOnly(Date time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(time);
    }

    /**
     * Null on failure, unlike parse, which falls back to the epoch.
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" like parseDateTimeToMillis, so text that does not parse gives
     * the epoch.
     */
    public static Date parse(String dateStr) {
        return new Date(parseDateTimeToMillis(dateStr));
    }

    /**
     * True once the date lies before now.
     */
    public static boolean isPast(Date date) {
        return date.getTime() < System.currentTimeMillis();
    }

}
