/*
 * An LRU cache of bitmaps keyed by string, which weighs each entry in kilobytes of pixel data.
 */
package com.sollevel.finace.m3002.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/*
 * LruCache用于缓存Bitmap
 */
final class BitmapCache extends LruCache<String, Bitmap>
{

	BitmapCache(int maxSize)
	{
		super(maxSize);
	}

	// 以KB计算Bitmap大小
	protected int bitmapSize(String key, Bitmap bitmap)
	{
		// For example, 4,096 row bytes by 512 rows weigh 2,048; integer division makes anything
		// under 1,024 bytes weigh 0.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap)
	{
		return this.bitmapSize(key, bitmap);
	}
}
