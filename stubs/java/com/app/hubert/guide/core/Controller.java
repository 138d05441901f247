// Stand-in for the NewbieGuide library's guide controller, which is not available: shows the pages over the activity's content, a limited number of times per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private final Activity activity;
    private final String label;
    private final int times;
    private final List<GuidePage> pages;

    public Controller(Activity activity, String label, int times, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.times = times;
        this.pages = new ArrayList<GuidePage>(pages);
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences("guide", Context.MODE_PRIVATE);
        int shown = prefs.getInt(label, 0);
        if (shown >= times || pages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(label, shown + 1).apply();
        showPage(0);
    }

    private void showPage(final int index) {
        if (index >= pages.size()) {
            return;
        }
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        GuidePage page = pages.get(index);
        final View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), content, false);
        content.addView(view);
        if (page.getEnterAnimation() != null) {
            view.startAnimation(page.getEnterAnimation());
        }
        final Animation exit = page.getExitAnimation();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setOnClickListener(null);
                long delay = 0;
                if (exit != null) {
                    view.startAnimation(exit);
                    delay = exit.getDuration();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearAnimation();
                        content.removeView(view);
                        showPage(index + 1);
                    }
                }, delay);
            }
        });
    }
}
