/*
 * Registers five notification channels with the system on Android O and later, each with its own
 * importance level. The string constants are the channel IDs that notification code passes to the
 * builder; NotificationHelper posts to the importance channel.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import android.support.annotation.RequiresApi;

import com.bj.developer.lexueying.R;

import java.util.Arrays;

public class NotificationChannels {

    public static final String CHANNEL_CRITICAL = "critical";
    public static final String CHANNEL_IMPORTANCE = "importance";
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_LOW = "low";
    public static final String CHANNEL_MEDIA = "media";

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannels(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService may return null, in which case no channels are created and the method
        // just returns.
        if (mNotificationManager == null) {
            return;
        }

        // The media channel is built on its own because sound and vibration must be turned off
        // before registration; Android ignores later changes to these settings on an existing
        // channel, so changing them would need a new ID.
        NotificationChannel mediaChannel = new
                NotificationChannel(CHANNEL_MEDIA, context.getString(R.string.channel_media),
                NotificationManager.IMPORTANCE_DEFAULT);
        mediaChannel.setSound(null, null);
        // The cast gives the null argument a type for the call.
        mediaChannel.setVibrationPattern((long[]) null);

        // Registering an ID that already exists keeps the user's settings and only updates the
        // name, so this can run on every start; names come from string resources in the current
        // locale.
        mNotificationManager.createNotificationChannels(Arrays.asList(
                new NotificationChannel(CHANNEL_CRITICAL, context.getString(R.string.channel_critical),
                        NotificationManager.IMPORTANCE_HIGH),
                new NotificationChannel(CHANNEL_IMPORTANCE, context.getString(R.string.channel_importance),
                        NotificationManager.IMPORTANCE_DEFAULT),
                new NotificationChannel(CHANNEL_DEFAULT, context.getString(R.string.channel_default),
                        NotificationManager.IMPORTANCE_LOW),
                new NotificationChannel(CHANNEL_LOW, context.getString(R.string.channel_low),
                        NotificationManager.IMPORTANCE_MIN),
                mediaChannel));
    }
}
