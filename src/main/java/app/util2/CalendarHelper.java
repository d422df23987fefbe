package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes reminder events into the device calendar. Needs the READ_CALENDAR and WRITE_CALENDAR
 * permissions.
 */
public class CalendarHelper {
    public static final long EVENT_DURATION_MS = 60 * 60 * 1000L;

    /**
     * Adds a one-hour event starting at time (epoch ms) to the first calendar on the device, with
     * an alert reminderMinutes before it. The url is kept as the event's app link. Returns false
     * when the device has no calendar or the insert fails.
     */
    public static boolean addEvent(Activity activity, String title, String desc, String url, long time, int reminderMinutes) {
        ContentResolver resolver = activity.getContentResolver();
        long calendarId = findCalendarId(resolver);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.DTSTART, time);
        event.put(CalendarContract.Events.DTEND, time + EVENT_DURATION_MS);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, activity.getPackageName());
        event.put(CalendarContract.Events.CUSTOM_APP_URI, url);
        try {
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The id of the first calendar, or -1 when there is none.
     */
    public static long findCalendarId(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
