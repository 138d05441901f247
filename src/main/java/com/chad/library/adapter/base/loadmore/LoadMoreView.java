/*
 * Base for a list footer with loading, failed and end views: a subclass gives the layout and the
 * three view ids, setLoadMoreStatus stores an int status, and convert toggles the views on a
 * holder through setGone to match that status.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /**
     * Starts at 1, the status for which convert passes false to all three views.
     */
    public int loadMoreStatus = 1;
    public boolean loadMoreEndGone = false;

    public int getLoadMoreStatus() {
        return this.loadMoreStatus;
    }

    public void setLoadMoreStatus(int state) {
        this.loadMoreStatus = state;
    }

    public final boolean isLoadEndGone() {
        // An end id of 0 means there is no end view, and that case always counts as gone.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return this.loadMoreEndGone;
    }

    //子类需要实现的方法
    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    public abstract int getLayoutId();

    public void convert(BaseViewHolder viewHolder) {
        // Statuses 2, 3 and 4 pass true to the loading, failed and end view respectively and false
        // to the other two; any other value leaves the views untouched.
        switch (loadMoreStatus) {
            case 1:
                visibleLoading(viewHolder, false);
                visibleLoadFail(viewHolder, false);
                visibleLoadEnd(viewHolder, false);
                break;
            case 2:
                visibleLoading(viewHolder, true);
                visibleLoadFail(viewHolder, false);
                visibleLoadEnd(viewHolder, false);
                break;
            case 3:
                visibleLoading(viewHolder, false);
                visibleLoadFail(viewHolder, true);
                visibleLoadEnd(viewHolder, false);
                break;
            case 4:
                visibleLoading(viewHolder, false);
                visibleLoadFail(viewHolder, false);
                visibleLoadEnd(viewHolder, true);
                break;
            default:
                break;
        }
    }

    public final void visibleLoadEnd(BaseViewHolder viewHolder, boolean visible) {
        int endViewId = getLoadEndViewId();
        // Skipped for the end id 0, the same no-end-view case that isLoadEndGone treats as gone.
        if (endViewId != 0) {
            viewHolder.setGone(endViewId, visible);
        }
    }

    public final void visibleLoading(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.setGone(getLoadingViewId(), visible);
    }

    public final void visibleLoadFail(BaseViewHolder viewHolder, boolean visible) {
        viewHolder.setGone(getLoadFailViewId(), visible);
    }
}
