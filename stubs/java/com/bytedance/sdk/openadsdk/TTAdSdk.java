// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: SDK entry point holding the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
