/*
 * Writes notification records from a background queue. Each started intent's message_id extra is
 * stored through DatabaseHelper, one intent at a time.
 */
package ir.pritenia.app.services;

import android.app.IntentService;
import android.content.Intent;

import ir.pritenia.app.helper.DatabaseHelper;

/**
 * Worker-thread handler. Each intent stores its "message_id" extra through createNotification.
 */
public class SQLService extends IntentService {

    private DatabaseHelper databaseHelper;

    public SQLService() {
        super("test-service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, before any intent is handled.
        databaseHelper = new DatabaseHelper(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A missing extra is passed as null.
        databaseHelper.createNotification(intent.getStringExtra("message_id"));
    }
}
