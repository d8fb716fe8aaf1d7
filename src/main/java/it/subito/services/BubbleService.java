/*
 * Runs as an empty started service: START_STICKY asks Android to recreate it after it is killed,
 * and binding is refused.
 */
package it.subito.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BubbleService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null; // no binding
    }
}
