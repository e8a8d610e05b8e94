/*
 * Reports the device's OS version, a fixed app version string, and the manufacturer plus model
 * through ServerApi.updateUserInfo, adding the current user name when one is stored.
 */
package ir.pritenia.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.ServerApi;

public class SendMobileInfoService extends Service {
    DatabaseHelper store;

    public SendMobileInfoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        store = new DatabaseHelper(getApplicationContext());
        ServerApi api = new ServerApi(getApplicationContext(),  null);
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;
        String currentUserName=  store.getCurrentUserName();
        // An empty name is sent as null. getCurrentUserName must not return null, since isEmpty()
        // is called on it.
        if(currentUserName.isEmpty())
        api.updateUserInfo(osVersion, "3.8.1-myket", manufacturer + " " + model, null);
        else
            api.updateUserInfo(osVersion, "3.8.1-myket", manufacturer + " " + model, currentUserName);
        // START_STICKY lets Android restart the service after it is killed, which runs
        // onStartCommand and sends the info again.
        return Service.START_STICKY;
    }
}
