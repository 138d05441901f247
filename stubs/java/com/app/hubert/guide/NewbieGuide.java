// Stand-in for the NewbieGuide library's entry point, which is not available: starts a guide builder.
package com.app.hubert.guide;

import com.app.hubert.guide.core.Builder;

import android.app.Activity;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
