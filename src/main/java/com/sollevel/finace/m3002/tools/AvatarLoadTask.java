/*
 * Downloads an image in the background, decodes it and stores it in the shared LruCache under its
 * URL. On the main thread it then shows the image in the given ImageView, if there is one. Callers
 * can check getCached first and skip the download on a hit.
 */
package com.sollevel.finace.m3002.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 异步下载图片（头像、聊天图片），放入LruCache并显示到ImageView（可为null）
public class AvatarLoadTask extends AsyncTask<String, Void, Bitmap>
{
	private final ImageView imageView;
	private final LruCache<String, Bitmap> imageCache;

	public AvatarLoadTask(ImageView imageView, LruCache<String, Bitmap> imageCache)
	{
		this.imageView = imageView;
		this.imageCache = imageCache;
	}

	// 从缓存取图片，没有则返回null
	public Bitmap getCached(String url)
	{
		return imageCache.get(url);
	}

	@Override
	protected Bitmap doInBackground(String... params)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Only decoded images are cached; decodeStream returns null for a stream that is not
			// an image.
			if (bitmap != null)
				imageCache.put(params[0], bitmap);
			return bitmap;
		}
		catch (Exception e)
		{
			// On any failure nothing is cached and the view keeps its current image.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (imageView != null && bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
