package thirdparty.sdk.startup;

import android.content.Context;

/**
 * Static-only holder. The private constructor prevents instances.
 */
public final class StartupSdk {

    private StartupSdk() {
    }

    // Initializes the SDK for the given application context.
    public static void initialize(Context context) {
    }
}
