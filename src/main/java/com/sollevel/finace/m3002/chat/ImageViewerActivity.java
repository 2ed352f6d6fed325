/*
 * Full-screen viewer for one chat image, whose URL comes from the "content" extra. It first checks
 * the shared static cache. On a miss it shows the launcher icon as a placeholder and starts an
 * AvatarLoadTask to fetch the image into the zoom view.
 */
package com.sollevel.finace.m3002.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;

import com.tjgjtgjs.finance.R;
import com.sollevel.finace.m3002.tools.AvatarLoadTask;
import com.sollevel.finace.m3002.tools.M3002ZoomImageView;

//图片查看器
public class ImageViewerActivity extends Activity
{
	private M3002ZoomImageView imageView;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		this.setContentView(R.layout.m3002bigimga);
		imageView = (M3002ZoomImageView) this.findViewById(R.id.zoom_image_view);
		// The task is used only for the cache lookup on a hit, and is executed only on a miss,
		// since an AsyncTask can run just once.
		AvatarLoadTask task = new AvatarLoadTask(imageView, ChatActivity.imageCache);
		bitmap = task.getCached(this.getIntent().getStringExtra("content"));
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
			task.execute(new String[] { this.getIntent().getStringExtra("content") });
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
