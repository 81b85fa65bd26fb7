// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which served firebase-iid
// versions no longer have (token refreshes now reach FirebaseMessagingService.onNewToken). It is a
// plain Service with the onTokenRefresh() hook that subclasses override; nothing here calls it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the instance ID token is created or rotated.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
