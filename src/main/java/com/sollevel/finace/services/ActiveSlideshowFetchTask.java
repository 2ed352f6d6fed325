/*
 * Downloads the active slideshow XML on a background thread, saves it as actionimg.xml and parses
 * it. Back on the main thread, it decides whether ActiveSlideshowImageTask must download the slide
 * images. A differing update time starts the image task. A matching one leads to a check that both
 * cached images exist for every frame listed in actionimg2.xml. The service's prefs and pathTime
 * fields are written here and reread by the image task, which receives the same parsed slideshow.
 */
package com.sollevel.finace.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.util.FileCache;
import com.sollevel.finace.util.FinanceUtil;
import com.sollevel.finace.util.XmlSlideshowStore;

import java.util.List;

class ActiveSlideshowFetchTask extends AsyncTask<Void, Integer, ActiveXllSlideshow> {

	final RefreshActiveService service;

	ActiveSlideshowFetchTask(RefreshActiveService service) {
		super();
		this.service = service;
	}

	@Override
	protected ActiveXllSlideshow doInBackground(Void... params) {
		return fetchSlideshow(params);
	}

	@Override
	protected void onPostExecute(ActiveXllSlideshow result) {
		handleResult(result);
	}

	protected ActiveXllSlideshow fetchSlideshow(Void... params) {
		ActiveXllSlideshow res = null;
        FinanceUtil downloader = service.downloader;       
		// Any exception in download, save or parse lands in the empty catch and leaves res null,
		// so handleResult stops the service.
		try {
			String str = downloader.readUrl("http://m.vendor.example/actity/tjjy.xml");
			service.downloader.saveToFile(str, service, "actionimg.xml");
			res = XmlSlideshowStore.loadActiveSlideshow(service, "actionimg.xml");
		} catch (Exception ioe) {
		}
		return res;
	}

	protected void handleResult(ActiveXllSlideshow result) {
		if (result==null){
			// A null result stops the service; its next start fetches again.
			service.stopSelf();
		}else{
			service.prefs = service.getSharedPreferences("action_updatetime_prefs",
					Context.MODE_PRIVATE);
			String updateTime = service.prefs.getString("action_updatetime", "");
			service.pathTime = service.prefs.getString("action_pathtime", "");
			
			// A differing update time gives a new pathTime, so the image names change and every
			// image is fetched again.
			if (!updateTime.equals(result.getUpdatetime())) {
				service.pathTime = FileCache.digitsOnly(result.getUpdatetime());
				service.prefs.edit().putString("action_pathtime", service.pathTime).commit();
				service.runImageTask(new ActiveSlideshowImageTask(service), result);
			} else {
				try {
					String str2 = service.downloader.readFile(service, "actionimg2.xml");
					// An empty actionimg2.xml is taken to mean no image run has saved its result
					// yet, so images are fetched.
					if (str2.equals("")){
						service.runImageTask(new ActiveSlideshowImageTask(service), result);
					}else{
						 ActiveXllSlideshow slideshowAdapter = XmlSlideshowStore.loadActiveSlideshow(service, "actionimg2.xml");
						 List<ActiveXllFrame> lists = slideshowAdapter.getLists();
						 if(lists!=null && lists.size()>0){
							 // Frame i needs both images. With pathTime 42 and i 3 these are
							 // nativesrcac_423.png and nativebgsrcac_423.png. The first missing
							 // one starts the image task and returns, leaving the stop to that
							 // task.
							 for(int i=0; i<lists.size(); i++){
								 Bitmap bitmap1 = FileCache.loadBitmap("nativesrcac_" + service.pathTime
											+ i + ".png");
								 Bitmap bitmap2 = FileCache.loadBitmap("nativebgsrcac_" + service.pathTime
											+ i + ".png");
								 if(bitmap1==null || bitmap2==null){
									 service.runImageTask(new ActiveSlideshowImageTask(service), result);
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
