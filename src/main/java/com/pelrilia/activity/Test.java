/*
 * Sets up a test screen that fits a white 1000×1000 bitmap into an area below the top bands and
 * lays an overlay bitmap with a red square over it, then lets one finger drag and two fingers
 * pinch both images together. fitImage works out a base scale and a centering offset and stores
 * them in activity fields. TouchHandler treats cachedOffsetX/Y and scaleValue as the committed pan
 * and zoom, and tracks the gesture in progress in its own cachedX/cachedY/scaleFactor. Every touch
 * event puts one matrix on both image views so they stay aligned. setupViews needs bitmap and the
 * screen sizes set first, and it finds the views before calling fitImage.
 */
package com.pelrilia.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilia.App;
import com.pelrilia.R;

import app.base.BaseActivity;

@SuppressLint("ResourceType")
public class Test extends BaseActivity {
		/**
		 * bitmap is recycled in onDestroy; overlayBitmap is created in setupViews at the size of
		 * the view area.
		 */
		public Bitmap bitmap=null,overlayBitmap;
		public ImageView primaryImageView; /** 第一个图片显示*/
		public ImageView secondaryImageView;/** 第二个图片显示*/
		/**
		 * Pixel height left for the images, which is screen height minus two fixed dp bands; it
		 * must be set before fitImage and the overlay use it.
		 */
		public int viewHeight;
		/**
		 * Scale that fits bitmap into the view area; the touch handler multiplies it by scaleValue
		 * when it rebuilds the matrix.
		 */
		public float baseScale = 0.2f;
		public float tmpwidth,tmpheight;
		/**
		 * Centering offsets from fitImage, restored when a gesture ends with zoom below 0.2.
		 */
		public float baseOffsetX, baseOffsetY;
		/**
		 * Committed zoom relative to baseScale, where 1.0 means fitted.
		 */
		public float scaleValue = 1.0f;
		/**
		 * Committed screen-pixel position of the image's top-left corner, written by the touch
		 * handler.
		 */
		public float cachedOffsetX, cachedOffsetY;
		/**
		 * Fit matrix from fitImage; the touch handler copies it back to reset the view.
		 */
		public Matrix scaleMatrix = new Matrix();
		public final void fitImage(){
				scaleMatrix=new Matrix();
				int bitwidth=bitmap.getWidth();
				int bitheight=bitmap.getHeight();
				float scalewidth=0,scaleheight=0,offsetx=0,offsety=0;
				// Compares aspect ratios scaled by 100, and the left side uses integer division;
				// for example a 1000×1000 bitmap on a 1080×1500 area gives 100 against 72, so it
				// fits the width: baseScale 1.08, height 1080, offsety (1500−1080)/2 = 210.
				if(bitwidth*100/bitheight>=(screenWidth*100.0)/viewHeight){
						baseScale=(float)screenWidth/(float)bitwidth;
						scalewidth=screenWidth;
						scaleheight=baseScale*bitheight;offsetx=0;
						offsety=(viewHeight-scaleheight)/2;
				}else {
						baseScale=(float)viewHeight/(float)bitheight;
						scaleheight=viewHeight;scalewidth=baseScale*bitwidth;
						offsetx=(screenWidth-scalewidth)/2;offsety=0;
				}
				// Scale comes before translate, so the offsets are in screen pixels and are not
				// scaled.
				scaleMatrix.postScale(baseScale, baseScale);
				scaleMatrix.postTranslate(offsetx, offsety);
				primaryImageView.setImageMatrix(scaleMatrix);
				secondaryImageView.setImageMatrix(scaleMatrix);
				// Committed and base offsets both start at the fitted position.
				cachedOffsetX=baseOffsetX=offsetx;cachedOffsetY=baseOffsetY=offsety;
				tmpwidth=scalewidth;tmpheight=scaleheight;
				
				scaleValue=1.0f;
		}
		@SuppressWarnings("deprecation")
		public void setupViews(){
				viewHeight=screenHeight-App.getInstance().dpToPx(this, 40f)-App.getInstance().dpToPx(this, 98f);
				primaryImageView=(ImageView) findViewById(R.id.imageview);
				secondaryImageView=(ImageView)findViewById(R.id.imageview2);
				ViewGroup.LayoutParams params=primaryImageView.getLayoutParams(),diffParams=primaryImageView.getLayoutParams();
				params.width=screenWidth;params.height=viewHeight;diffParams.width=screenWidth;diffParams.height=viewHeight;
				primaryImageView.setLayoutParams(params);primaryImageView.setMaxWidth(params.width);primaryImageView.setMaxHeight(params.height);
				secondaryImageView.setLayoutParams(diffParams);secondaryImageView.setMaxWidth(diffParams.width);secondaryImageView.setMaxHeight(diffParams.height);
				// fitImage needs the views found and viewHeight set, both done above.
				fitImage();
				primaryImageView.setImageBitmap(bitmap);primaryImageView.setOnTouchListener(new TouchHandler());
				overlayBitmap=Bitmap.createBitmap(screenWidth,viewHeight,Bitmap.Config.ARGB_8888);
				Canvas canvas=new Canvas(overlayBitmap);
				// CLEAR mode makes every pixel transparent before the red square is drawn.
				canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
				canvas.drawColor(0xFFFFFF);
				Paint paint=new Paint(); paint.setColor(Color.RED);
				canvas.drawRect(0, 0, 100, 100, paint);
				secondaryImageView.setImageBitmap(overlayBitmap);
				Paint pt=new Paint();
				secondaryImageView.setLayerType(View.LAYER_TYPE_HARDWARE, pt);
		}
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_test);
	        // The bitmap must exist before setupViews because fitImage reads its size.
	        bitmap=	Bitmap.createBitmap(1000,1000, Bitmap.Config.ARGB_8888);  
	        bitmap.eraseColor(Color.WHITE);
	        setupViews();
	    }
	    @Override
	    public void onDestroy() {
			// The checks keep a second call from recycling twice, and clearing the field lets the
			// memory go.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
	    	super.onDestroy();
	    }
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes the screen at once and consumes the event; other keys get the default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN)
			{
			   finish();
			   return true;
			}
			return super.onKeyDown(keyCode,event);
		}
		
		
		/**
		 * Reads drag and pinch gestures; the gesture values are copied into the activity's
		 * committed fields when a second finger lands or the fingers lift.
		 */
		public final class TouchHandler implements View.OnTouchListener{
				/**
				 * 0 means no gesture, so moves are ignored.
				 */
				public int mode = 0;
			    public static final int DRAG = 1;
			    public static final int ZOOM = 2;
			    public static final String LOG_TAG = "cuxi:";
			    public PointF startPoint = new PointF();
			    public Matrix matrix = new Matrix();
			    /**
			     * matrix is set on both views after every event; savedMatrix is the image matrix
			     * taken when the drag or pinch began.
			     */
			    public Matrix savedMatrix = new Matrix();
			    /**
			     * Finger spacing when the pinch began; the pinch scale is divided by it.
			     */
			    public float oldDist;
			    public PointF startMidpoint;
				public float cachedX,cachedY,scaleFactor;
				public TouchHandler(){
						cachedX=cachedOffsetX;cachedY=cachedOffsetY;scaleFactor=scaleValue;
				}
				/**
				 * Distance between the first two pointers; the event must carry at least two.
				 */
				public final float spacing(MotionEvent event) {
			        float x = event.getX(1) - event.getX(0);
			        float y = event.getY(1) - event.getY(0);
			        return (float) Math.sqrt(x * x + y * y);
			    }
				public final PointF midpoint(MotionEvent event) {
			        float x = event.getX(1) + event.getX(0);
			        float y = event.getY(1) + event.getY(0);
			        return new PointF(x / 2, y / 2);
			    }
				@SuppressLint("FloatMath")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
				        // Masking drops the pointer-index bits so ACTION_POINTER_DOWN/UP match
				        // whichever finger changed.
				        switch (event.getAction() & MotionEvent.ACTION_MASK) {
				        case MotionEvent.ACTION_DOWN:
				            mode = DRAG;
				            savedMatrix.set(primaryImageView.getImageMatrix());
				            startPoint.set(event.getX(), event.getY());
				            matrix.set(savedMatrix);
				            // Resets the gesture values to the committed ones, so a tap with no
				            // move leaves the state unchanged.
				            cachedX=cachedOffsetX;cachedY=cachedOffsetY;scaleFactor=scaleValue;
				            break;
				        case MotionEvent.ACTION_POINTER_DOWN:
				            oldDist = spacing(event);
				            // Fingers under 10 pixels apart don't start a pinch, which keeps
				            // oldDist from being a tiny divisor.
				            if (oldDist > 10f) {
				                mode = ZOOM;
				                startMidpoint = midpoint(event);
								// Commits the drag so far, so the pinch starts from the dragged
								// position.
								cachedOffsetY = cachedY;
								cachedOffsetX= cachedX;
								scaleValue=scaleFactor;
								savedMatrix.set(primaryImageView.getImageMatrix());
				            }else mode=0;
				            break;
				        case MotionEvent.ACTION_UP:
							cachedOffsetY = cachedY;
							cachedOffsetX= cachedX;
							scaleValue=scaleFactor;
				            // A zoom under 0.2 snaps back to the fit matrix and the base offsets.
				            if(scaleValue<0.2f){
				            	matrix.set(scaleMatrix);
				                cachedX = cachedOffsetX = baseOffsetX;
								cachedY = cachedOffsetY = baseOffsetY;
				                scaleFactor = scaleValue =1.0f;
				            }
				            else{
					            // Rebuilds from the committed values rather than keeping the
					            // incremental matrix; for example baseScale 1.08 × scaleValue 2
					            // scales by 2.16 and then moves to the committed offset.
					            matrix = new Matrix();
					            matrix.postScale(baseScale*scaleValue,baseScale*scaleValue);
					            matrix.postTranslate(cachedOffsetX,cachedOffsetY);
				            }
				        // ACTION_UP has no break and falls through here, so mode is also cleared.
				        case MotionEvent.ACTION_POINTER_UP:
				            mode = 0;
				            break;
				        case MotionEvent.ACTION_MOVE:
				            if (mode == DRAG) {
								// Deltas are measured from the start point and applied to
								// savedMatrix, so successive moves don't add up.
								float deltaX = event.getX() - startPoint.x, deltaY = event.getY() - startPoint.y;
				                matrix.set(savedMatrix);
				                matrix.postTranslate(deltaX, deltaY);
				                cachedX = cachedOffsetX + deltaX;
				                cachedY = cachedOffsetY + deltaY;	
				            } else if (mode == ZOOM) {
				                float newDist = spacing(event);
				                if (newDist > 10f) {
				                    // Scale is relative to the pinch start; committed 1.5 with the
				                    // fingers twice as far apart gives scaleFactor 3.
				                    float scale = newDist / oldDist;scaleFactor = scaleValue * scale;
				                    matrix.set(savedMatrix);
				                    matrix.postScale(scale, scale, startMidpoint.x, startMidpoint.y);
				                    // Scaling about the midpoint moves the corner: with midpoint
				                    // 500, offset 0 and scale 2, cachedX = 500 − 500×2 = −500.
				                    cachedX = startMidpoint.x-(startMidpoint.x - cachedOffsetX ) * scale;
				                    cachedY = startMidpoint.y-(startMidpoint.y - cachedOffsetY) * scale;
				                    // Moving the midpoint also pans the image by the same amount.
				                    PointF midPoint = midpoint(event);
				                    float midDeltaX = midPoint.x - startMidpoint.x;
				                    float midDeltaY = midPoint.y - startMidpoint.y;
				                    matrix.postTranslate(midDeltaX, midDeltaY);
				                    cachedX += midDeltaX;
				                    cachedY += midDeltaY;
								 }
				            }
				            break;
				        }
				        primaryImageView.setImageMatrix(matrix);
				        secondaryImageView.setImageMatrix(matrix);
				        return true;
				    }
		}
}
