/*
 * Keeps the image at a width:height ratio set by setRatio, which requests a new layout; the
 * default 1:1 makes it square.
 */
package com.pelrilia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比显示的图片
 */
public class ScaleImageView extends ImageView {
    public int ratioWidth = 1;
    public int ratioHeight = 1;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division: width 1080 at 16:9 gives 607. ratioWidth must not be 0.
        setMeasuredDimension(width, width * ratioHeight / ratioWidth);
    }
}
