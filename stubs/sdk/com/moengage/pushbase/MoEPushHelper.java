// Stand-in for the MoEngage SDK (not served): recognises MoEngage pushes by their payload
// ("push_from" = "moengage") and shows them as a notification: title "gcm_title", text
// "gcm_alert", the icons given to MoEngage.Builder, and a tap that opens the app's launcher
// activity with the payload as extras.
package com.moengage.pushbase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.core.MoEngage;

public class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    private static final String CHANNEL_ID = "moe_default_channel";

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Bundle payload) {
        return "moengage".equals(payload.getString("push_from"));
    }

    public void handlePushPayload(Context context, Bundle payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName()).putExtras(payload);
        MoEngage config = MoEngage.getConfig();
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.largeIcon))
                .setContentTitle(payload.getString("gcm_title"))
                .setContentText(payload.getString("gcm_alert"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify((int) System.currentTimeMillis(), notification.build());
    }
}
