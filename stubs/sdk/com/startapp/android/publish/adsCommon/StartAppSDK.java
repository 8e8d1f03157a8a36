// Stand-in for the StartApp SDK (not served here): init does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
