/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity when tapped. onMessageReceived takes title and body from the notification payload
 * when there is one, else from the data keys "title" and "message", and passes the data key "type"
 * along. sendNotification builds either a custom-layout or a plain notification, registers the
 * channel through createNotificationChannel, then posts it under one fixed id. onNewToken only
 * passes the token to the superclass.
 */
package jallefen.android.fcmservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.ui.activities.MainActivity;

public class FireBaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = FireBaseMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The fallback is chosen per payload, not per field: a notification payload without a
        // title gives a null title even if the data map has one. The type always comes from the
        // data map.
        sendNotification(remoteMessage.getNotification() != null
                        ? remoteMessage.getNotification().getTitle() : remoteMessage.getData().get("title"),
                remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody()
                        : remoteMessage.getData().get("message"),
                remoteMessage.getData().get("type"));
    }


    /**
     * A type of "result" in any letter case selects the custom layout; null, empty or
     * any other value gives a plain title and text notification.
     */
    private void sendNotification(String title, String body, String type) {
        Intent intent = new Intent(this, MainActivity.class);

        // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        // isEmpty runs first so a null type never reaches equalsIgnoreCase.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("result")) {

            RemoteViews expandedView =
                    new RemoteViews(getApplicationContext().getPackageName(),
                            R.layout.notification_layout);

            expandedView.setImageViewResource(R.id.small_icon, R.drawable.app_logo);
            // Device clock at the moment the message is handled, shown as time of day only, in the
            // user's 12- or 24-hour style.
            expandedView.setTextViewText(R.id.timestamp,
                    DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
            expandedView.setTextViewText(R.id.content_title, title);
            expandedView.setTextViewText(R.id.content_text, body);

            // PRIORITY_MAX governs heads-up display only below Android O. The vibrate pattern
            // waits 500 ms, vibrates 500 ms, then pauses 500 ms.
            notificationBuilder =
                    new NotificationCompat.Builder(this, AppConstants.CHANNEL_ID)
                            .setAutoCancel(true)   //Automatically delete the notification
                            .setSmallIcon(R.drawable.app_logo) //Notification icon
                            .setSound(defaultSoundUri)
                            .setVibrate(new long[]{500, 500, 500})
                            .setCustomContentView(expandedView)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(pendingIntent);
        } else {
            // Unlike the custom branch, this one sets neither auto-cancel nor a priority, and it
            // shows title and body through the standard content fields.
            notificationBuilder =
                    new NotificationCompat.Builder(this, AppConstants.CHANNEL_ID)
                            .setSmallIcon(R.drawable.app_logo) //Notification icon
                            .setContentTitle(title)
                            .setContentText(body)
                            .setSound(defaultSoundUri)
                            .setVibrate(new long[]{500, 500, 500})
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Runs before build() so the builder carries the channel id on Android O and later.
        createNotificationChannel(notificationManager, notificationBuilder);

        if (notificationManager != null) {
            // A fixed id means each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(AppConstants.NOTIFICATION_ID, notificationBuilder.build());
        }

    }


    /**
     * Sets notification channels (required for Android Oreo and above)
     *
     * @param notificationManager    The system's {@link NotificationManager} instance
     * @param notificationBuilder The {@link NotificationCompat.Builder} instance
     */
    private void createNotificationChannel(NotificationManager notificationManager,
                                           NotificationCompat.Builder notificationBuilder) {

        // Channels exist only from API 26; below that this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel whose id already exists keeps the one channel, and the importance
            // given here takes effect only on first creation.
            NotificationChannel notificationChannel = new NotificationChannel(
                    AppConstants.CHANNEL_ID,
                    "SaiMatka FCM Notifications",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder.setChannelId(AppConstants.CHANNEL_ID);

        }
    }
}
