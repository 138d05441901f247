// Stand-in for the NewbieGuide library's guide page (obfuscated as e.b.a.a.e.a), which is not available: a layout with enter and exit animations.
package e.b.a.a.e;

import android.view.animation.Animation;

public class a {
    private int layoutRes;
    private Animation enterAnimation;
    private Animation exitAnimation;

    public static a j() {
        return new a();
    }

    public a m(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public a k(Animation enter) {
        this.enterAnimation = enter;
        return this;
    }

    public a l(Animation exit) {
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
