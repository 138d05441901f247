// Stand-in for the Leonids particle system, which is not available: shows the drawable at a point and fades it out.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ParticleSystem {
    private final Activity activity;
    private final Drawable drawable;
    private final long timeToLive;

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.activity = activity;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    // speed, direction and scale: the stand-in shows one still particle
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public ParticleSystem setFadeOut(long fadeOutMillis) {
        return this;
    }

    /**
     * Draws one copy of the drawable centred on x and y and ignores the rate and emitting time,
     * while Leonids keeps emitting moving particles at that rate for that time.
     */
    public void emit(int x, int y, int particlesPerSecond, int emittingTime) {
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int[] origin = new int[2];
        content.getLocationOnScreen(origin);
        final ImageView view = new ImageView(activity);
        view.setImageDrawable(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x - origin[0] - drawable.getIntrinsicWidth() / 2;
        params.topMargin = y - origin[1] - drawable.getIntrinsicHeight() / 2;
        content.addView(view, params);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // The fade spans the whole time to live, since the fade-out given earlier is not kept.
        fade.setDuration(timeToLive);
        fade.setFillAfter(true);
        view.startAnimation(fade);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                content.removeView(view);
            }
        }, timeToLive);
    }
}
