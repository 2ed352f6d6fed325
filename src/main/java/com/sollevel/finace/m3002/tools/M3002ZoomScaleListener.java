/*
 * Each step multiplies the shared matrix by the factor since the previous step, so steps compound:
 * 1.1 then 1.1 gives 1.21, with the focus point staying still.
 */
package com.sollevel.finace.m3002.tools;

import android.view.ScaleGestureDetector;

// 双指缩放：以两指中点为中心按比例缩放
class M3002ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final M3002ZoomImageView imageView;

	M3002ZoomScaleListener(M3002ZoomImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		imageView.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		imageView.setImageMatrix(imageView.matrix);
		return true;
	}
}
