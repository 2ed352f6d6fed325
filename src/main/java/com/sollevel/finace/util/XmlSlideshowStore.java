/*
 * Stores slideshows as XML files in the app's private files folder, using dom4j. The save methods
 * build a slideshow root holding updatetime and one frame element per entry, with the active
 * variant adding an integer id, and write it through openFileOutput. The load methods read the
 * same file back with readDocument, take updatetime and the frame children, and turn each frame
 * into an XllFrame or an ActiveXllFrame. All four load and save methods are static synchronized,
 * so they share the class lock and never run at once within the process.
 */
package com.sollevel.finace.util;

import android.content.Context;

import com.sollevel.finace.data.ActiveXllFrame;
import com.sollevel.finace.data.ActiveXllSlideshow;
import com.sollevel.finace.data.XllFrame;
import com.sollevel.finace.data.XllSlideshow;

import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlSlideshowStore {
	
	public static synchronized XllSlideshow loadSlideshow(Context context, String filename){
		// Any failure gives null: a missing or unreadable file makes readDocument return null,
		// rootOf then throws, and that exception is caught here.
		XllSlideshow slideshow=null;
		try{
		
		slideshow=new XllSlideshow();
		Document doc = readDocument(context, filename);
		Element root = rootOf(doc);
		
		String updatetime=getAttributeValue(root,"updatetime");
		List<Element> items=childElements(root, "frame");
		// With no frame elements the list is null, not empty.
		List<XllFrame>xllframes=parseFrames(items);
		
		slideshow.setUpdatetime(updatetime);
		slideshow.setLists(xllframes);
		

		}catch (Exception e){
			slideshow=null;		
		}
		return slideshow;
	}
	
	/**
	 * Returns the root element of a document.
	 * 
	 * @param document
	 *            the document
	 * @return the root element
	 */
	public static Element rootOf(Document document) {
		return document.getRootElement();
	}
	public static List<XllFrame> parseFrames(List<Element> items) {
		List<XllFrame>xllframes=null;
		// Zero items return null rather than an empty list, so callers must check for null.
		int size=items.size();	
		if(size>0) {
			xllframes=new ArrayList<XllFrame>();
			for(int i=0;i<size;i++){
				XllFrame xllframe=new XllFrame();
				Element item=items.get(i);
				// A frame that lacks an attribute gets "" for it, from getAttributeValue.
				xllframe.setSrc(getAttributeValue(item, "src"));
				xllframe.setBgsrc(getAttributeValue(item, "bgsrc"));
				xllframe.setHref(getAttributeValue(item, "href"));
				xllframe.setTarget(getAttributeValue(item, "target"));
				xllframe.setTitle(getAttributeValue(item, "title"));
				
				xllframe.setNativeSrc(getAttributeValue(item, "nativeSrc"));
				xllframe.setNativeBgsrc(getAttributeValue(item, "nativeBgsrc"));
				xllframes.add(xllframe);
			}
			
		}
		return xllframes;
		
	}

	public static List<ActiveXllFrame> parseActiveFrames(List<Element> items) {
		List<ActiveXllFrame>xllframes=null;
		int size=items.size();	
		if(size>0) {
			xllframes=new ArrayList<ActiveXllFrame>();
			for(int i=0;i<size;i++){
				ActiveXllFrame xllframe=new ActiveXllFrame();
				Element item=items.get(i);
				// "7" gives id 7. A missing or non-numeric id throws NumberFormatException, which
				// makes loadActiveSlideshow return null for the whole file.
				xllframe.setId(Integer.parseInt(getAttributeValue(item, "id")));
				xllframe.setSrc(getAttributeValue(item, "src"));
				xllframe.setBgsrc(getAttributeValue(item, "bgsrc"));
				xllframe.setHref(getAttributeValue(item, "href"));
				xllframe.setTarget(getAttributeValue(item, "target"));
				xllframe.setTitle(getAttributeValue(item, "title"));
				
				xllframe.setNativeSrc(getAttributeValue(item, "nativeSrc"));
				xllframe.setNativeBgsrc(getAttributeValue(item, "nativeBgsrc"));
				xllframes.add(xllframe);
			}
			
		}
		return xllframes;
		
	}

	public static List<Element> childElements(Element parent, String tagname) {
		List<Element> nodes = new ArrayList<Element>();
		// Only direct children with this name are collected, in document order.
		Iterator<?> i = parent.elementIterator(tagname);
		while (i.hasNext()) {
			nodes.add((Element) i.next());
		}
		return nodes;
	}

	// Case-insensitive lookup; the last matching attribute wins, "" if none matches.
	public static String getAttributeValue(Element element, String attr) {
		String attrValue="";
		for (Iterator<?> iter = element.attributeIterator(); iter.hasNext();) {
		 Attribute attribute = (Attribute) iter.next();
		 String name=attribute.getName();

		 // Example: attributes SRC="a" and src="b" give "b".
		 attrValue=name.equalsIgnoreCase(attr)?attribute.getText():attrValue;
		}
		return attrValue;
	}

	public static Document readDocument(Context context, String filename) {
		SAXReader reader = new SAXReader();
		// external entities are never resolved
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		// Files resolve against getFilesDir, the folder openFileOutput writes to, so load and save
		// meet on the same filename.
		File file = new File(context.getFilesDir(), filename);
		Document doc=null;
		try {
			// Read and parse errors are printed, and null is returned.
			doc = reader.read(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}
	
public synchronized static void saveActiveSlideshow(Context context,ActiveXllSlideshow slideshow,String filename){
		
		Document doc=DocumentHelper.createDocument();
		Element slideshow_Node=doc.addElement("slideshow");		
		
		// updatetime is stored as given, and the load methods read it back by a case-insensitive
		// name match.
		slideshow_Node.addAttribute("updatetime", slideshow.getUpdatetime());
		List<ActiveXllFrame>xllframes=slideshow.getLists();
		if(xllframes!=null&&xllframes.size()>0){
			
			for(int i=0;i<xllframes.size();i++){
				ActiveXllFrame xllframe=xllframes.get(i);
				Element frame_Node=slideshow_Node.addElement("frame");
				// The id is written as decimal text, the form parseActiveFrames reads back.
				frame_Node.addAttribute("id", String.valueOf(xllframe.getId()));
				frame_Node.addAttribute("src", xllframe.getSrc());
				frame_Node.addAttribute("bgsrc", xllframe.getBgsrc());
				
				frame_Node.addAttribute("href", xllframe.getHref());
				frame_Node.addAttribute("target", xllframe.getTarget());
				frame_Node.addAttribute("title", xllframe.getTitle());
				frame_Node.addAttribute("nativeSrc", xllframe.getNativeSrc());
				frame_Node.addAttribute("nativeBgsrc", xllframe.getNativeBgsrc());
				
				
			}
			
		}
		
		
		OutputStream os=null;
		try{
		// MODE_PRIVATE replaces any earlier file of this name.
		os=context.openFileOutput(filename,Context.MODE_PRIVATE);
		XMLWriter w = new XMLWriter(os);
		w.write(doc);
		w.close();
		}catch(Exception e){
			e.printStackTrace();
			// After a failure the stream is closed, and the file may hold a partial document.
			try{ if(os!=null) os.close(); }catch(Exception ce){}
		}
		
		
		
	}
public synchronized static void saveSlideshow(Context context,XllSlideshow slideshow,String filename){
	
	File file = new File(context.getFilesDir(), filename);
	
	Document doc=DocumentHelper.createDocument();
	Element slideshow_Node=doc.addElement("slideshow");		
	
	// Same layout as saveActiveSlideshow without the id attribute, so files written here load with
	// loadSlideshow.
	slideshow_Node.addAttribute("updatetime", slideshow.getUpdatetime());
	List<XllFrame>xllframes=slideshow.getLists();
	if(xllframes!=null&&xllframes.size()>0){
		
		for(int i=0;i<xllframes.size();i++){
			XllFrame xllframe=xllframes.get(i);
			Element frame_Node=slideshow_Node.addElement("frame");
			frame_Node.addAttribute("src", xllframe.getSrc());
			frame_Node.addAttribute("bgsrc", xllframe.getBgsrc());
			
			frame_Node.addAttribute("href", xllframe.getHref());
			frame_Node.addAttribute("target", xllframe.getTarget());
			frame_Node.addAttribute("title", xllframe.getTitle());
			frame_Node.addAttribute("nativeSrc", xllframe.getNativeSrc());
			frame_Node.addAttribute("nativeBgsrc", xllframe.getNativeBgsrc());
			
			
		}
		
	}
	
	
	OutputStream os=null;
	try{
	os=context.openFileOutput(filename,Context.MODE_PRIVATE);
	XMLWriter w = new XMLWriter(os);
	w.write(doc);
	w.close();
	}catch(Exception e){
		e.printStackTrace();
		try{ if(os!=null) os.close(); }catch(Exception ce){}
	}
	
	
	
}
public synchronized static ActiveXllSlideshow loadActiveSlideshow(Context context, String filename){
	ActiveXllSlideshow slideshow=null;
	try{
	
	slideshow=new ActiveXllSlideshow();
	Document doc = readDocument(context, filename);
	Element root = rootOf(doc);
	
	String updatetime=getAttributeValue(root,"updatetime");
	List<Element> items=childElements(root, "frame");
	List<ActiveXllFrame>xllframes=parseActiveFrames(items);
	
	slideshow.setUpdatetime(updatetime);
	slideshow.setLists(xllframes);
	

	}catch (Exception e){
		slideshow=null;		
	}
	return slideshow;
}
}
