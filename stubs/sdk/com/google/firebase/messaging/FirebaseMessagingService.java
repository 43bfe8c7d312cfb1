// Stand-in for Firebase Cloud Messaging (a device service): the service a push reaches. Started
// with action com.google.firebase.MESSAGING_EVENT, the intent's extras are the message and go to
// onMessageReceived; started with action com.google.firebase.messaging.NEW_TOKEN, its "token"
// extra goes to onNewToken. Declare the subclass in the manifest with the MESSAGING_EVENT filter.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (intent != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
