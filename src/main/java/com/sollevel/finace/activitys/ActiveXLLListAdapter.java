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

	ActiveXLLListAdapter(ActiveXLL_Activity paramActiveXLL_Activity) {
		this.host = paramActiveXLL_Activity;
	}

	@Override
	public int getCount() {
		// With no frames the list is empty, and queued code-2 messages are removed so the handler
		// won't run loadSlideshow from them.
		if (host.frames != null)
			return host.frames.size();
		host.handler.removeMessages(2);
		return 0;
	}

	@Override
	public Object getItem(int paramInt) {
		// Rows read host.frames directly by position, so getItem and getItemId return
		// placeholders.
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		if (paramView == null) {
			paramView = host.inflater.inflate(R.layout.active_xll_list_img, null);
		}
		LinearLayout localObject1 = (LinearLayout) ViewFinder.find(paramView, R.id.active_bgsrc);
		ImageView localObject2 = (ImageView) ViewFinder.find(paramView, R.id.active_src);
		ViewGroup.LayoutParams localLayoutParams = ((LinearLayout.LayoutParams) localObject2
				.getLayoutParams());
		// Keeps a 660:250 width-to-height ratio. Multiplying before the integer division keeps
		// precision: a width of 1080 gives 270000 / 660 = 409.
		localLayoutParams.height = this.host.screenWidth * 250 / 660;

		String str1 = host.frames.get(paramInt).getNativeBgsrc();
		String str2 = host.frames.get(paramInt).getNativeSrc();
		String str3 = host.frames.get(paramInt).getTarget();
		String str4 = host.frames.get(paramInt).getTitle();
		String str5 = host.frames.get(paramInt).getHref();
		Bitmap localObject5 = null;
		Bitmap localObject6 = null;
		// A failed load is only logged, and that bitmap stays null.
		try {
			localObject5 = FileCache.loadBitmap(str1);
			localObject6 = FileCache.loadBitmap(str2);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// When only one of the two bitmaps loaded, the missing one gets one more load attempt
		// before binding.
		if ((localObject5 != null) && (localObject6 == null)) {
			String str6 = host.frames.get(paramInt).getNativeSrc();
			try {
				localObject6 = FileCache.loadBitmap(str6);
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}
		}
		if ((localObject5 == null) && (localObject6 != null)) {
			String str7 = host.frames.get(paramInt).getNativeBgsrc();
			try {
				localObject5 = FileCache.loadBitmap(str7);
			} catch (Exception localException2) {
				localException2.printStackTrace();
			}
		}
		localObject1.setBackgroundDrawable(new BitmapDrawable(host.getResources(),
				localObject5));
		localObject2.setImageBitmap(localObject6);
		// A new listener is attached on every bind, so a recycled row opens its own href, target
		// and title.
		localObject2.setOnClickListener(new ActiveXLLItemClickListener(this,
				str5, str3, str4));
		return paramView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
