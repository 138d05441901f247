// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the privacy controller the app subclasses.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();
}
