/*
 * Turns a broadcast with "title", "desc" and "id" extras into a posted notification. It makes sure
 * the channel exists, builds a tap target for ShareCard, and posts under the id from the intent,
 * so a later broadcast with the same id replaces the earlier notification.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meltaren.Digicards.R;

/**
 * Posts the reminder that Notification scheduled, with its title and text, on the "reminder"
 * channel. Tapping it opens the lead list.
 */
public class ReminderReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Registering an id that already exists
        // keeps the user's settings for it, so running this on every broadcast does not reset
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_HIGH));
        }
        // FLAG_IMMUTABLE exists from API 23, so older releases pass no flag.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        Intent open = new Intent(context, ShareCard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = intent.getStringExtra("desc");
        // The same text goes to the collapsed line and to BigTextStyle, so a long description
        // shows in full when the notification is expanded. Auto-cancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, flags));
        // A missing "id" extra falls back to 0, so all such reminders share one slot and each
        // replaces the one before.
        manager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
