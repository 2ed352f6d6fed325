/*
 * Downloads the foreground and background image of each frame into the file cache and writes their
 * names, built from pathTime and the frame index, into the frames. The result is saved as
 * slides2.xml, which SlidesFetchTask later loads to check for missing images. The service is
 * stopped in every case.
 */
package com.sollevel.finace.services;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sollevel.finace.data.XllFrame;
import com.sollevel.finace.data.XllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.io.InputStream;
import java.util.List;

class SlidesImageTask extends AsyncTask<XllSlideshow, Integer, XllSlideshow> {

	final RefreshSlidesService service;

	SlidesImageTask(RefreshSlidesService service) {
		super();
		this.service = service;
	}

	@Override
	protected XllSlideshow doInBackground(
			XllSlideshow... slideshows) {
		return cacheImages(slideshows);
	}

	protected XllSlideshow cacheImages(XllSlideshow... slideshows) {
		XllSlideshow slideshow = null;
		// Without usable storage or with fewer than 2000 free blocks, null is returned, so nothing
		// is saved and the service just stops.
		if (!FileCache.checkStorage(service)
				|| FileCache.getAvailableBlocks() < 2000L)
			return slideshow;
		
		service.prefs = service.getSharedPreferences("slides_updatetime_prefs",
				Context.MODE_PRIVATE);
		service.pathTime = service.prefs.getString("slides_pathtime", "");

		slideshow = slideshows[0];
		List<XllFrame> slideFrames = slideshow.getLists();
		if (slideFrames == null || slideFrames.size() < 1)
			return slideshow;
		
		int slidesCount = slideFrames.size();
		String[] slideSrcNames = new String[slidesCount];
		String[] slideBgSrcNames = new String[slidesCount];

		for (int i = 0; i < slidesCount; i++) {
			slideSrcNames[i] = "nativesrc_" + service.pathTime + i
					+ ".png";
			slideBgSrcNames[i] = "nativebgsrc_" + service.pathTime + i
					+ ".png";
			// Names go onto the frame before downloading. A failed download, skipped by the empty
			// catch, still leaves a name whose file the fetch task will find missing.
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
	protected void onPostExecute(XllSlideshow result) {	
		onSlideshowLoaded(result);
	}

	protected void onSlideshowLoaded(XllSlideshow slideshow) {
		if (slideshow != null) {
			XmlSlideshowStore.saveSlideshow(service, slideshow, "slides2.xml");
			// The string passed, src_ plus pathTime, is part of both the nativesrc_ and
			// nativebgsrc_ names written for this run.
			FileCache.deleteCacheExcept("src_" + service.pathTime);
			service.stopSelf();
		} else {
			service.stopSelf();
		}
	}
}
