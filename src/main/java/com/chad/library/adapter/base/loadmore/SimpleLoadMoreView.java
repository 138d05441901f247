/*
 * Maps the load-more footer to the quick_view_load_more layout and to its loading, load-failed and
 * load-end child views, using constants from this library's R class.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.R;

/**
 * 配置布局
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

}
