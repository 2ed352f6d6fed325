/*
 * setBars replaces the held bars and invalidates the view. onDraw then parses each close and joins
 * neighbouring closes with lines spread evenly across the width.
 */
package com.sollevel.finace.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sollevel.finace.data.PriceBar;

import java.util.ArrayList;
import java.util.List;

/** Line of the bars' closes, scaled between their lowest and highest close. */
public class PriceChartView extends View {
	final List<PriceBar> bars = new ArrayList<PriceBar>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PriceChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
		paint.setStrokeWidth(3);
	}

	public void setBars(List<PriceBar> list) {
		bars.clear();
		bars.addAll(list);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = bars.size();
		// One point makes no line, and n - 1 is the divisor below.
		if (n < 2) {
			return;
		}
		float[] close = new float[n];
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			close[i] = Float.parseFloat(bars.get(i).getClose());
			min = Math.min(min, close[i]);
			max = Math.max(max, close[i]);
		}
		// Equal closes would divide by zero; a range of 1 puts them all on the bottom edge.
		float range = max > min ? max - min : 1;
		float w = getWidth(), h = getHeight();
		for (int i = 1; i < n; i++) {
			// With closes 10, 12 and 11 on a 200×100 view, x steps by 100 and y is 100, 0 and 50,
			// so the highest close sits at the top.
			canvas.drawLine(w * (i - 1) / (n - 1), h - h * (close[i - 1] - min) / range,
					w * i / (n - 1), h - h * (close[i] - min) / range, paint);
		}
	}
}
