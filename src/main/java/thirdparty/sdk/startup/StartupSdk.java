package thirdparty.sdk.startup;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import io.branch.referral.Branch;

/**
 * Static-only holder. The private constructor prevents instances.
 */
public final class StartupSdk {

    private StartupSdk() {
    }

    // Initializes the SDK for the given application context.
    public static void initialize(Context context) {
        // Firebase before the push token is read; Facebook before AppEventsLogger.activateApp;
        // Branch before the launcher opens its session
        FirebaseApp.initializeApp(context);
        FacebookSdk.sdkInitialize(context);
        Branch.getAutoInstance(context);
    }
}
