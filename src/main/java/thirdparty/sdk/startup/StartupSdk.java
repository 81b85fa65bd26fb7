package thirdparty.sdk.startup;

import android.content.Context;

import com.facebook.FacebookSdk;

import io.branch.referral.Branch;

/**
 * Static-only holder. The private constructor prevents instances.
 */
public final class StartupSdk {

    private StartupSdk() {
    }

    // Initializes the SDK for the given application context.
    public static void initialize(Context context) {
        // Facebook before AppEventsLogger.activateApp; Branch before the launcher opens its session
        FacebookSdk.sdkInitialize(context);
        Branch.getAutoInstance(context);
    }
}
