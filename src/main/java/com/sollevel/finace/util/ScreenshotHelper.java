/*
 * Captures a ScrollView's whole content into a bitmap, saves bitmaps as JPEG files, and finds the
 * public Pictures folder, showing a toast when external storage is not mounted.
 */
package com.sollevel.finace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotHelper {

	private static String screenshotPrefix="Listview and ScrollView item 截图:";

	public static Bitmap captureScrollView(ScrollView scrollview) {
		 
		int h = 0; 
		Bitmap bitmap = null; 
		
		// Summing the child heights makes the bitmap cover the full scrollable content, not only
		// the visible part.
		for (int i = 0; i < scrollview.getChildCount(); i++) {
			h += scrollview.getChildAt(i).getHeight();
		}
		
		// A zero width or total height makes createBitmap throw IllegalArgumentException; RGB_565
		// keeps no alpha channel.
		bitmap = Bitmap.createBitmap(scrollview.getWidth(), h, 
				Bitmap.Config.RGB_565);    
		
		final Canvas canvas = new Canvas(bitmap);    
		
		scrollview.draw(canvas); 
		return bitmap;
	}
	 

	public static void saveJpeg(Bitmap image, String filepath){  
		File filetext = new File(filepath);  
		// An existing file is never overwritten; in that case the call does nothing.
		if (!filetext.exists())   
		{  
			FileOutputStream out = null;
			try   
			{  
				out = new FileOutputStream(filepath);
				if (out != null) {  
					// JPEG quality 50 trades detail for a smaller file.
					image.compress(Bitmap.CompressFormat.JPEG, 50, out);  
					out.flush();  
					out.close();  
				}  
			}   
			catch (FileNotFoundException e)   
			{  
				e.printStackTrace();  
			} catch (IOException e) {  
				e.printStackTrace();  
				try { out.close(); } catch (IOException ce) { }
			}   
		}  
	}
	
	
	
	 
	/**    
	 * 获取保存文件的地址    
	 */    
	public String getPicturesPath(Context c) {
		File pic= (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : null;
		String spic="";
		// The folder is created whether or not storage is mounted. Only pic decides the result,
		// which is "" after the toast when storage is unmounted.
		File slideshow= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if(!slideshow.exists()) {
			slideshow.mkdirs();
		}
		if(pic==null){
			Toast.makeText(c, "没有查找到SD卡", Toast.LENGTH_SHORT).show();
		} else {
			spic=pic.toString();
		}
		return spic;	
		
	}
}
