/*
 * Gathers storage helpers: a check that external storage is mounted, a count of its free blocks,
 * digit filtering, an HTTP stream opener, and a bitmap cache in the "cache" folder under
 * DecimalFormats.STORE_DIR. saveBitmap writes PNG files there by name, loadBitmap decodes them
 * back, and deleteCacheExcept prunes other entries of the same family.
 */
package com.sollevel.finace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import com.sollevel.finace.data.DecimalFormats;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileCache {
	
	/**
	 * 获取外部存储的可用块数
	 * @return 可用块数，未挂载时为0
	 */
	public static long getAvailableBlocks(){
		// The result is a count of free blocks, not bytes; it stays 0 when external storage is not
		// mounted.
		long availableBlocks=0;
		String state= Environment.getExternalStorageState();
		
		if(Environment.MEDIA_MOUNTED.equals(state)) {
			File path= Environment.getExternalStorageDirectory();
			StatFs stat=new StatFs(path.getPath());
			long blockSize=stat.getBlockSize();
			long blockCount=stat.getBlockCount();
			availableBlocks=stat.getAvailableBlocks();
		}
		return availableBlocks;
	}
	
	/**
	 * 检查外部存储是否已挂载
	 * @return 已挂载时为true
	 */
	public static boolean checkStorage(Context context){
		long availableBlocks=0;
		// The returned value depends only on this mount check.
		File storage=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?Environment.getExternalStorageDirectory():null;
		
		availableBlocks=getAvailableBlocks();
		
		
		logRootStorage();
		return storage!=null;
	}
	public static void logRootStorage() {
		File root=Environment.getRootDirectory();
		StatFs stat=new StatFs(root.getPath());
		long blockSize=stat.getBlockSize();
		long blockCount=stat.getBlockCount();
		long availableBlocks=stat.getAvailableBlocks();
		
	}


	public static String digitsOnly(String digit) {
		StringBuffer sb=new StringBuffer();
		
		// Keeps ASCII digits in their order, so "12a-3" gives "123" and "" gives ""; a null
		// argument throws NullPointerException.
		for( int i=0;i<digit.length();i++){
			char c= digit.charAt(i);
			sb.append(("0123456789".indexOf(String.valueOf(c))>=0)?c:"")	;
		}
		return sb.toString();
	}

	/**
	 * Deletes every cache file of bmpname's family (promotion names hold "ac_", banner names don't)
	 * whose name doesn't contain bmpname as a substring, so "a.png" also spares "ba.png".
	 */
	public static synchronized void  deleteCacheExcept(String bmpname){
		File store=new File(DecimalFormats.STORE_DIR);
		File cache=new File(store, "cache");
		// Nothing happens when the folder is absent. Example: bmpname "ac_1.png" deletes
		// "ac_2.png" but keeps "banner.png", which is outside its family.
		if(cache.isDirectory()){
			String[] children= cache.list();
			for(int i=0;i<children.length;i++){				
				if(children[i].indexOf(bmpname)<0 && children[i].contains("ac_")==bmpname.startsWith("ac_")) {
					File rmFile=new File(cache,children[i]);
					rmFile.delete();
				}
			}
		}
	}
	public static void saveBitmap(Bitmap image,String bmpname){
		// Any failure, including a null image or an unwritable folder, is swallowed, so the caller
		// gets no sign that the file was not written.
		try{
			File store=new File(DecimalFormats.STORE_DIR);
			// mkdir creates only this one level, so the parent of STORE_DIR must already exist.
			if(!store.exists()){
				store.mkdir();
			}
			File cache=new File(store, "cache");
			if(!cache.exists()){
				cache.mkdir();
			}
			File bmp=new File(cache,bmpname);
		
			
				BufferedOutputStream out= new BufferedOutputStream(new FileOutputStream(bmp));
				
				// PNG is lossless, so the quality value 100 has no effect.
				image.compress(Bitmap.CompressFormat.PNG, 100, out); 
				out.flush();
				out.close();
			
		}catch(Exception e){
			
		}
	}
	public static Bitmap loadBitmap(String bmpname) throws FileNotFoundException{
		File store=new File(DecimalFormats.STORE_DIR);
		File cache=new File(store, "cache");
		File bmp=new File(cache,bmpname);
		// A missing file gives null; an existing file that cannot be decoded also gives null, from
		// decodeStream.
		if(!bmp.exists())
			return null;
		BufferedInputStream is=new BufferedInputStream(new FileInputStream(bmp));
		Bitmap bitmap=BitmapFactory.decodeStream(is);
		try{ is.close(); }catch(IOException e){}
		return bitmap;
	}
	
	public static InputStream openUrlStream(String url) throws IOException {
		URL imgUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
		
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		InputStream tis=null;
		// Any status other than 200 returns null, so callers must check for it; a returned stream
		// is left for the caller to close.
		if (conn.getResponseCode() == 200) {
			tis = conn.getInputStream();
		} 
		return tis;
	}
	
}
