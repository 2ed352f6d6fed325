/*
 * Pinches reach the shared matrix through M3002ZoomScaleListener, and one-finger drags translate
 * it here, always from the last stored finger position.
 */
package com.sollevel.finace.m3002.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// 可双指缩放、单指拖动的图片控件
public class M3002ZoomImageView extends ImageView
{
	final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	public M3002ZoomImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new M3002ZoomScaleListener(this));
	}

	// 新图片先居中适配显示
	@Override
	public void setImageBitmap(Bitmap bm)
	{
		setScaleType(ScaleType.FIT_CENTER);
		super.setImageBitmap(bm);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// setImageBitmap puts FIT_CENTER back, so this hand-over runs again on the first touch of
		// each new image.
		if (getScaleType() != ScaleType.MATRIX)
		{
			// 从当前的适配显示开始变换
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
		}
		scaleDetector.onTouchEvent(event);
		int index = 0;
		// When finger 0 lifts, the remaining finger is at index 1 in this event. Its position
		// becomes the anchor, so the next drag does not jump.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0)
			index = 1;
		else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress())
		{
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		lastX = event.getX(index);
		lastY = event.getY(index);
		return true;
	}
}
