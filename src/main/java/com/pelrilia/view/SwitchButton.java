/*
 * Draws an on/off switch as a pill-shaped track, green when on and grey when off, with a white
 * knob at the matching end; turnOn and turnOff only store the state and redraw.
 */
package com.pelrilia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮，点击事件由页面处理
 */
public class SwitchButton extends View {
    public boolean on = false;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void turnOn() {
        on = true;
        invalidate();
    }

    public void turnOff() {
        on = false;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30 dp, which is 150x90 px at density 3, unless the parent's spec fixes or
        // caps the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? 0xff4cd964 : 0xffcccccc);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // A knob radius 2 px short of half the height leaves a rim of track around the knob.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }
}
