/* Stand-in for PRDownloader's start-up and config, and for the ads SDK's start with the app id. */
package app.sdk;

import android.content.Context;

public final class SdkInitializer {

    private static volatile SdkConfig config = SdkConfig.newBuilder().build();
    private static volatile String appId;

    private SdkInitializer() {
    }

    /** Starts the downloader with the default settings. */
    public static void initialize(Context context) {
        config = SdkConfig.newBuilder().build();
    }

    /** Replaces the settings downloads use from now on. */
    public static void applyConfig(Context context, SdkConfig newConfig) {
        config = newConfig;
    }

    /** The settings downloads use now. */
    public static SdkConfig getConfig() {
        return config;
    }

    /** Starts the ads SDK: only the app id is kept, since no ads are served. */
    public static void initializeWithAppId(Context context, String id) {
        appId = id;
    }
}
