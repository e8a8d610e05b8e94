/*
 * Handles push messages and token refreshes from Firebase Cloud Messaging. A message with a
 * notification part is stored in preferences and in the database, shown as a system notification,
 * and passed to SQLService with the data's message_id. A message with any data entries also queues
 * a one-time MyWorker job. When both parts are present, both paths run.
 */
package ir.pritenia.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.pritenia.app.R;
import ir.pritenia.app.helper.MyWorker;
import ir.pritenia.app.helper.DatabaseHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Each new message overwrites the preference key "notification" with a string built from
        // its title.
        if (remoteMessage.getNotification() != null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor= defaultSharedPreferences.edit();
            editor.putString("notification", remoteMessage.getNotification().getTitle()+" - "+remoteMessage.getNotification().getTitle());
            editor.apply();
            showNotification(remoteMessage);
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Queued only when the data map has at least one entry; an empty data map schedules
            // nothing.
            scheduleWorker();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The title was recorded in showNotification above. SQLService then adds the data
            // message_id, which may be null.
            Intent msgIntent = new Intent(this, SQLService.class);
            // get returns null when the data has no message_id key, and that null is passed on as
            // the extra.
            msgIntent.putExtra("message_id",remoteMessage.getData().get("message_id"));
            startService(msgIntent);
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
    private void showNotification(RemoteMessage remoteMessage) {
        // A new DatabaseHelper is created for each message to store the title.
        new DatabaseHelper(getApplicationContext()).createNotification(remoteMessage.getNotification().getTitle());
        String clickAction = remoteMessage.getNotification().getClickAction();
        // The payload's click action is used as the intent action, so it opens whichever activity
        // declares that action.
        Intent intent = new Intent(clickAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(remoteMessage.getNotification().getBody());
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces the one shown before instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendTokenToServer(refreshedToken);
    }
    private void sendTokenToServer(String token) {
    }
    private void scheduleWorker() {
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // The no-argument WorkManager.getInstance() relies on WorkManager having been initialized
        // for the app.
        WorkManager.getInstance().beginWith(uploadWorkRequest).enqueue();
    }
}
