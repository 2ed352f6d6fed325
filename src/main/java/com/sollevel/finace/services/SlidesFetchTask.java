/*
 * Downloads the slideshow XML in the background, saves it as slides.xml and parses it. On the main
 * thread, it then chooses between starting SlidesImageTask and stopping the service. A new update
 * time is stored in prefs along with a pathTime taken from it. An unchanged one leads to a check
 * that both cached images exist for every frame in slides2.xml. Any missing image, or an empty
 * slides2.xml, sends the parsed slideshow to the image task.
 */
package com.sollevel.finace.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sollevel.finace.data.XllFrame;
import com.sollevel.finace.data.XllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.util.List;

class SlidesFetchTask extends AsyncTask<Void, Integer, XllSlideshow> {

	final RefreshSlidesService service;

	SlidesFetchTask(RefreshSlidesService service) {
		super();
		this.service = service;
	}

	@Override
	protected XllSlideshow doInBackground(Void... params) {
		return fetchSlideshow(params);
	}

	@Override
	protected void onPostExecute(XllSlideshow result) {
		handleResult(result);
	}

	protected XllSlideshow fetchSlideshow(Void... params) {
		XllSlideshow res = null;
        FinanceUtil downloader = service.downloader;       
		// Any exception in download, save or parse leaves res null, and handleResult then stops
		// the service.
		try {
			String str = downloader.readUrl("http://api.mobile.vendor.example/slideshow/app20153android.xml");
			service.downloader.saveToFile(str, service, "slides.xml");
			res = XmlSlideshowStore.loadSlideshow(service, "slides.xml");
		} catch (Exception ioe) {
		}
		return res;
	}

	protected void handleResult(XllSlideshow result) {
		if (result==null){
			// A null result stops the service; its next start fetches again.
			service.stopSelf();
		}else{
			service.prefs = service.getSharedPreferences("slides_updatetime_prefs",
					Context.MODE_PRIVATE);
			String updateTime = service.prefs.getString("slides_updatetime", "");
			service.pathTime = service.prefs.getString("slides_pathtime", "");
			
			if (!updateTime.equals(result.getUpdatetime())) {
				// Both values are committed before the image task starts, so that task reads the
				// new pathTime from prefs.
				service.prefs.edit().putString("slides_updatetime", result.getUpdatetime()).commit();
				service.pathTime = FileCache.digitsOnly(result.getUpdatetime());
				service.prefs.edit().putString("slides_pathtime", service.pathTime).commit();
				service.runImageTask(new SlidesImageTask(service), result);
			} else {
				 try {
					String str2 = service.downloader.readFile(service, "slides2.xml");
					if (str2.equals("")){
						service.runImageTask(new SlidesImageTask(service), result);
					}else{
					 XllSlideshow slideshowAdapter = XmlSlideshowStore.loadSlideshow(service, "slides2.xml");
					 List<XllFrame> lists = slideshowAdapter.getLists();
					 if(lists!=null && lists.size()>0){
						 for(int i=0; i<lists.size(); i++){
							 // With pathTime 42, frame 3 needs nativesrc_423.png and
							 // nativebgsrc_423.png. The first one missing starts the image task
							 // and returns, leaving the stop to that task.
							 Bitmap bitmap1 = FileCache.loadBitmap("nativesrc_"+ service.pathTime
										+ i + ".png");
							 Bitmap bitmap2 = FileCache.loadBitmap("nativebgsrc_"+ service.pathTime
										+ i + ".png");
							 if(bitmap1==null || bitmap2==null){
								 service.runImageTask(new SlidesImageTask(service), result);
								 return;
							 }
						 }
					 }
					 service.stopSelf();
					}
				 }catch (Exception e){
					 e.printStackTrace();
					 service.stopSelf();
				 }
			}
		}

	}
}
