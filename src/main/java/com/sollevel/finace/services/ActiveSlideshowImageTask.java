/*
 * Downloads the foreground and background image of each frame into the file cache and writes the
 * file names, built from pathTime and the frame index, into the frames. The updated slideshow is
 * saved as actionimg2.xml, which ActiveSlideshowFetchTask loads on later runs to look for missing
 * images. The service is stopped in every case.
 */
package com.sollevel.finace.services;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.io.InputStream;
import java.util.List;

class ActiveSlideshowImageTask extends AsyncTask<ActiveXllSlideshow, Integer, ActiveXllSlideshow> {

	final RefreshActiveService service;

	ActiveSlideshowImageTask(RefreshActiveService service) {
		super();
		this.service = service;
	}

	@Override
	protected ActiveXllSlideshow doInBackground(
			ActiveXllSlideshow... slideshows) {
		return cacheImages(slideshows);
	}

	protected ActiveXllSlideshow cacheImages(ActiveXllSlideshow... slideshows) {
		ActiveXllSlideshow slideshow = null;
		// With no usable storage or fewer than 2000 free blocks, null is returned and
		// onSlideshowLoaded stops the service without saving anything.
		if (!FileCache.checkStorage(service)
				|| FileCache.getAvailableBlocks() < 2000L)
			return slideshow;
		
		service.prefs = service.getSharedPreferences("action_updatetime_prefs",
				Context.MODE_PRIVATE);
		// pathTime is reread from prefs, where the fetch task stored it, so these names match the
		// ones that task checks for.
		service.pathTime = service.prefs.getString("action_pathtime", "");

		slideshow = slideshows[0];
		List<ActiveXllFrame> slideFrames = slideshow.getLists();
		if (slideFrames == null || slideFrames.size() < 1)
			return slideshow;
		
		int slidesCount = slideFrames.size();
		String[] slideSrcNames = new String[slidesCount];
		String[] slideBgSrcNames = new String[slidesCount];

		for (int i = 0; i < slidesCount; i++) {
			slideSrcNames[i] = "nativesrcac_" + service.pathTime
					+ i + ".png";
			slideBgSrcNames[i] = "nativebgsrcac_" + service.pathTime
					+ i + ".png";
			// Names go onto the frame before downloading. A failed download, skipped by the empty
			// catch, still leaves a name whose file the fetch task will later find missing.
			slideFrames.get(i).setNativeSrc(slideSrcNames[i]);
			slideFrames.get(i).setNativeBgsrc(slideBgSrcNames[i]);
			try {
				InputStream src = FileCache.openUrlStream(slideFrames.get(i).getSrc());
				service.bitmap = BitmapFactory.decodeStream(src);
				if (src != null) src.close();
				FileCache.saveBitmap(service.bitmap, slideSrcNames[i]);
				InputStream bgsrc = FileCache.openUrlStream(slideFrames.get(i).getBgsrc());
				service.bgBitmap = BitmapFactory.decodeStream(bgsrc);
				if (bgsrc != null) bgsrc.close();
				FileCache.saveBitmap(service.bgBitmap, slideBgSrcNames[i]);
			} catch (Exception e) {
			}
		}
		slideshow.setLists(slideFrames);
		return slideshow;
	}

	@Override
	protected void onPostExecute(ActiveXllSlideshow result) {	
		onSlideshowLoaded(result);
	}

	protected void onSlideshowLoaded(ActiveXllSlideshow slideshow) {
		if (slideshow != null) {
			XmlSlideshowStore.saveActiveSlideshow(service, slideshow, "actionimg2.xml");
			// The string passed, ac_ plus pathTime, is part of both image names written above for
			// this run.
			FileCache.deleteCacheExcept("ac_" + service.pathTime);
			service.stopSelf();
		} else {
			service.stopSelf();
		}
	}
}
