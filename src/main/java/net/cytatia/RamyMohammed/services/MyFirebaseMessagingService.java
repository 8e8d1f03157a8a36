/*
 * Shows each incoming Firebase Cloud Messaging message as a system notification. The title is the
 * sender and the text is the notification body, which is null for data-only messages. Tapping the
 * notification opens CategoriesActivity and dismisses it. Every notification uses id 0, so a new
 * message replaces the one already shown.
 */
package net.cytatia.RamyMohammed.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // getNotification() is only set for notification messages; a data-only message has none,
        // and its notification shows the sender alone.
        String body = remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody();
        Log.d(TAG, "Notification Message Body: " + body);
        Intent intent = new Intent(this, CategoriesActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every message and
        // updates its extras instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //Define sound URI
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The sound comes from the app's raw notification resource, addressed by an
        // android.resource URI built from the package name and the resource id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Ma3allemApp.context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(Ma3allemApp.context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(remoteMessage.getFrom())
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) Ma3allemApp.context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each notification replace the previous one rather than stack.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
