// Stand-in for the NewbieGuide library's guide page, which is not available: a layout with enter and exit animations.
package com.app.hubert.guide.model;

import android.view.animation.Animation;

public class GuidePage {
    private int layoutRes;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enter) {
        this.enterAnimation = enter;
        return this;
    }

    public GuidePage setExitAnimation(Animation exit) {
        this.exitAnimation = exit;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }
}
