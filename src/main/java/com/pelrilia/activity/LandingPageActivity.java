/*
 * Shows a landing page chosen by a number passed in the launching intent: a remote picture, a
 * title and an optional notice. Tapping the page sends the user to a QQ link built from another
 * intent extra. onCreate binds the views and then calls loadContent(), which fills the fields that
 * jumpToQq() and landingPage() read later.
 */
package com.pelrilia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.pelrilia.App;
import com.pelrilia.R;
import com.umeng.analytics.MobclickAgent;

import lib.common.helper.QqLauncher;

public class LandingPageActivity extends AppCompatActivity {

    @BindView(R.id.landingpage_img)
    public ImageView landingpageImg;
    @BindView(R.id.landingpage_qq_title)
    public TextView landingpageQqTitle;
    @BindView(R.id.landingpage_qq_ll)
    public LinearLayout landingpageQqLl;

    public String title, notice, qqToken;
    public int pageNumber;

    public QqLauncher qqLauncher;

    /**
     * Reads every extra at once, so later handlers see the values from the launch intent. A
     * missing landingpageNumber falls back to 0, which then selects picture number 0 in the URL.
     */
    public final void loadContent() {
        Intent intent = getIntent();
        pageNumber = intent.getIntExtra("landingpageNumber", 0);
        title = intent.getStringExtra("landingpageTitle");
        notice = intent.getStringExtra("landingpageNotice");
        qqToken = intent.getStringExtra("qqToken");

        qqLauncher = new QqLauncher(this);

        String pictureUrl = "http://cdn.studio.example/pic/landingpage?number=" + pageNumber;

        // Integer.MIN_VALUE requests the original image size
        Glide.with(this).load(pictureUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(landingpageImg);
        // Must run after ButterKnife.bind, because before that landingpageQqTitle is still null.
        landingpageQqTitle.setText(title);
    }

    public final void jumpToQq() {
        // A token of ten characters or fewer skips straight to the failure toast. A longer one is
        // parsed as a Uri and handed to the launcher.
        if (qqToken.length() > 10) {
            try {
                Uri createUri = Uri.parse(qqToken);
                qqLauncher.open(createUri);
                MobclickAgent.onEvent(this, "gotoqq_xingshuai2");
                // Returning here is the only way to skip the failure toast; success is logged to
                // analytics first.
                return;
            } catch (Throwable neverIntended) {
            }
        }

        // Reached when the token is too short, or when parsing, opening or logging throws.
        App.getInstance().showToast(this, getString(R.string.jump_failed));
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    /**
     * A non-empty notice asks for confirmation first: OK jumps to QQ and Cancel does nothing. A
     * null or empty notice jumps to QQ straight away.
     */
    public void landingPage(View view) {
        if (!TextUtils.isEmpty(notice)) {
            new AlertDialog.Builder(this).setTitle(R.string.tishi).setMessage(notice)
                    .setIcon(R.drawable.logosmall).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                jumpToQq();
            }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            }).show();
        } else {
            jumpToQq();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        // Binding has to come before loadContent(), which writes into the bound image and title
        // views.
        ButterKnife.bind(this);
        loadContent();
    }
}
