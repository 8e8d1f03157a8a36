// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served here): a Service whose
// onMessageReceived the app overrides. No messages arrive from a server; a test hands one in.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
