/*
 * Connects PelriLiaActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id in source, failing if one is absent, and stores
 * eleven fields on the target. It routes clicks on the tip, rank, set and gallery buttons to
 * target.onViewClicked. The four clickable views are kept so unbind can detach their listeners and
 * clear every field. unbind may run only once.
 */
package com.pelrilia.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrilia.R;

public class PelriLiaActivity_ViewBinding implements Unbinder {
    public PelriLiaActivity target;
    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    public View view1;
    public View view2;
    public View view3;
    public View view4;

    public PelriLiaActivity_ViewBinding(final PelriLiaActivity target, View source) {
        this.target = target;
        target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageButton.class);
        target.stageTV = Utils.findRequiredViewAsType(source, R.id.stagetv, "field 'stageTV'", TextView.class);
        target.limittimeTV = Utils.findRequiredViewAsType(source, R.id.limittimetv, "field 'limittimeTV'", TextView.class);
        target.lifeBtn1 = Utils.findRequiredViewAsType(source, R.id.lifebtn1, "field 'lifeBtn1'", ImageButton.class);
        target.lifeBtn2 = Utils.findRequiredViewAsType(source, R.id.lifebtn2, "field 'lifeBtn2'", ImageButton.class);
        target.lifeBtn3 = Utils.findRequiredViewAsType(source, R.id.lifebtn3, "field 'lifeBtn3'", ImageButton.class);
        target.jindutiaoBtn = Utils.findRequiredViewAsType(source, R.id.jindutiao, "field 'jindutiaoBtn'", ImageButton.class);
        target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progressTxt, "field 'progressTxt'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageButton.class);
        // achor is bound as a plain View because no specific type is asked for.
        target.achor = Utils.findRequiredView(source, R.id.achor, "field 'achor'");
        target.magnifierBtn = Utils.findRequiredViewAsType(source, R.id.magnifier, "field 'magnifierBtn'", ImageButton.class);
        View view = Utils.findRequiredView(source, R.id.tipbtn, "method 'onViewClicked'");
        this.view1 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so one rapid
        // double tap reaches onViewClicked once. All four buttons pass their own view to that same
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rankbtn, "method 'onViewClicked'");
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.setbtn, "method 'onViewClicked'");
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.gallerybtn, "method 'onViewClicked'");
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws.
        PelriLiaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.picture = null;
        target.stageTV = null;
        target.limittimeTV = null;
        target.lifeBtn1 = null;
        target.lifeBtn2 = null;
        target.lifeBtn3 = null;
        target.jindutiaoBtn = null;
        target.progressTxt = null;
        target.star = null;
        target.achor = null;
        target.magnifierBtn = null;
        // The listeners hold the target, so removing them before dropping the views stops the
        // views from pointing back at the activity.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
    }
}
