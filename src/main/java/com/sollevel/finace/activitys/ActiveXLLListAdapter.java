/*
 * Builds the rows of ActiveXLL_Activity's image list, one per entry in the host's frames list.
 * Each row shows a foreground image over a background image, both loaded from FileCache, and sizes
 * its image from the host's screen width. A click listener carries the entry's href, target and
 * title. The rows read host.frames, host.inflater and host.handler directly, so those must be set
 * before the list is shown.
 */
package com.sollevel.finace.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.view.ViewFinder;

class ActiveXLLListAdapter extends BaseAdapter {
	final ActiveXLL_Activity host;

	ActiveXLLListAdapter(ActiveXLL_Activity host) {
		this.host = host;
	}

	@Override
	public int getCount() {
		// Without a frames list the count is 0, and any pending message 2 (the slideshow reload in
		// ActiveXLLHandler) is removed from the host handler.
		if (host.frames != null)
			return host.frames.size();
		host.handler.removeMessages(2);
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// A recycled row view is reused; a new one is inflated only when none is passed in.
		if (convertView == null) {
			convertView = host.inflater.inflate(R.layout.active_xll_list_img, null);
		}
		LinearLayout bgLayout = (LinearLayout) ViewFinder.find(convertView, R.id.active_bgsrc);
		ImageView imageView = (ImageView) ViewFinder.find(convertView, R.id.active_src);
		ViewGroup.LayoutParams layoutParams = ((LinearLayout.LayoutParams) imageView
				.getLayoutParams());
		// Keeps a 660:250 width-to-height ratio from the screen width, with integer division: a
		// 1080-pixel-wide screen gives 1080*250/660 = 409.
		layoutParams.height = this.host.screenWidth * 250 / 660;

		String bgsrc = host.frames.get(position).getNativeBgsrc();
		String src = host.frames.get(position).getNativeSrc();
		String target = host.frames.get(position).getTarget();
		String title = host.frames.get(position).getTitle();
		String href = host.frames.get(position).getHref();
		Bitmap bgBitmap = null;
		Bitmap bitmap = null;
		// An exception is printed and leaves any bitmap not yet loaded null; if the background
		// load throws, the foreground load is not attempted.
		try {
			bgBitmap = FileCache.loadBitmap(bgsrc);
			bitmap = FileCache.loadBitmap(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When only one of the two images loaded, the missing one is loaded once more from the
		// same frame's path.
		if ((bgBitmap != null) && (bitmap == null)) {
			try {
				bitmap = FileCache.loadBitmap(host.frames.get(position).getNativeSrc());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if ((bgBitmap == null) && (bitmap != null)) {
			try {
				bgBitmap = FileCache.loadBitmap(host.frames.get(position).getNativeBgsrc());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		bgLayout.setBackgroundDrawable(new BitmapDrawable(host.getResources(),
				bgBitmap));
		imageView.setImageBitmap(bitmap);
		// A fresh listener is set on each bind so that a recycled row opens its current entry's
		// link, not an earlier one.
		imageView.setOnClickListener(new ActiveXLLItemClickListener(this,
				href, target, title));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
