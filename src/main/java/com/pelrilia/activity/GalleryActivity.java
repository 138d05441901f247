/*
 * Shows the emoji collection as a three-column grid, with a header counting collected entries out
 * of 100. onCreate binds the views, styles the status bar and calls initGallery. initGallery
 * builds the list through loadEmojis before the adapter is attached. An emoji counts as collected
 * when a file named by its id exists in the emoji folder under App's storage path.
 */
package com.pelrilia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrilia.App;
import com.pelrilia.R;
import com.pelrilia.internet.bean.EmojiBean;
import com.umeng.analytics.MobclickAgent;

import app.ui.emoji.EmojiAdapter;
import app.base.BaseActivity;
import app.ui.statusbar.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
public class GalleryActivity extends BaseActivity {
    public EmojiAdapter adapter;
    public List<EmojiBean> emojiList;
    public int gallery = 0;

    @BindView(R.id.giftwall_rv)
    public RecyclerView giftwallRv;

    @BindView(R.id.gallerytv)
    public TextView gallerytv;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Collected emojis are listed first, the missing ones after them
    public void loadEmojis() {
        // loadEmojis appends to emojiList, so the list must start empty, as setupRecyclerView
        // makes it; the counter is reset here for the same pass.
        this.gallery = 0;
        for (int i = 1; i <= 100; i++) {
            EmojiBean bean = new EmojiBean();
            bean.setId(i);
            File file = new File(App.getStoragePath() + "/emoji/" + i);
            if (file.exists()) {
                bean.setHaveGet(true);
                this.emojiList.add(bean);
                this.gallery++;
            } else {
                bean.setHaveGet(false);
            }
        }
        // The second pass adds only the missing ids, so the list ends with all 100. Example: with
        // 3 and 7 collected, the order is 3, 7, 1, 2, 4, 5, 6, 8, and the header reads 2/100.
        for (int i = 1; i <= 100; i++) {
            EmojiBean bean = new EmojiBean();
            bean.setId(i);
            File file2 = new File(App.getStoragePath() + "/emoji/" + i);
            if (file2.exists()) {
                bean.setHaveGet(true);
            } else {
                bean.setHaveGet(false);
                this.emojiList.add(bean);
            }
        }
        this.gallerytv.setText("图鉴收集 " + this.gallery + "/100");
    }

    /**
     * Creates the list before loadEmojis fills it and before the adapter takes it. Item clicks are
     * received but do nothing.
     */
    public final void setupRecyclerView() {
        this.emojiList = new ArrayList<>();
        loadEmojis();
        this.giftwallRv.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new EmojiAdapter(this.emojiList, this);
        this.giftwallRv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
    }

    public void initGallery() {
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        StatusBarHelper.setup(this);
        StatusBarHelper.setColor(this, -13108, 0);
        initGallery();
        MobclickAgent.onEvent(this, "GalleryActivity");
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.zoominleft, R.anim.zoomoutright);
    }

    /**
     * Back on press-down goes through back so the same closing animation plays; other keys keep
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        back(null);
        return true;
    }
}
