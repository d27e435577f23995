/*
 * Shares text, images and web links to WeChat through the WeChat SDK, sending either to a chat
 * session or to the timeline. The public static entry points WXshareText, WXsharePic and
 * WXshareURL each call getInstance first. That call fills the shared static fields app, api and
 * APP_ID on first use, and every share path depends on them. If the com.tencent.mm package is
 * installed, the entry point builds and sends a SendMessageToWX.Req; otherwise it posts a toast
 * message to the activity's handler. ShareCall passes a result code on to the native
 * shareCallBack.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.List;

public class WXManager 
{
	static final int MY_DEF_SHARE_TEXT_ID = 1;
	static final int MY_DEF_SHARE_IMG_ID = 2;
	static final int MY_DEF_SHARE_URL_ID = 3;
	
	static final String MY_DEF_SHARE_IMG_PATH 		= "MY_DEF_SHARE_IMG_PATH";
	
	static final String MY_DEF_SHARE_TEXT_CONTENT 	= "MY_DEF_SHARE_TEXT_CONTENT";
	static final String MY_DEF_SHARE_TEXT_TITLE 	= "MY_DEF_SHARE_TEXT_TITLE";
	static final String MY_DEF_SHARE_IMG_TYPE 		= "MY_DEF_SHARE_IMG_TYPE";
	static final String MY_DEF_SHARE_TEXT_TYPE 		= "MY_DEF_SHARE_TEXT_TYPE";
	static final String MY_DEF_SHARE_URL_TYPE 		= "MY_DEF_SHARE_URL_TYPE";
	
	static final String MY_DEF_SHARE_URL_URL 		= "MY_DEF_SHARE_URL_URL";
	static final String MY_DEF_SHARE_URL_TITLE 		= "MY_DEF_SHARE_URL_TITLE";
	static final String MY_DEF_SHARE_URL_CONTENT	= "MY_DEF_SHARE_URL_CONTENT";
	
	private static WXManager _WXManager = null;   
	private static IWXAPI api = null;
	public static String APP_ID = "YOUR_WX_APP_ID";
	
	/**
	 * Creates the singleton lazily, under the class lock. Only the first call reads the activity,
	 * replaces APP_ID with a string resource, creates the IWXAPI and registers the app id; later
	 * calls return the existing instance and leave APP_ID and api untouched.
	 */
	public static synchronized WXManager getInstance( )
	{    
		//单例对象   
		if (_WXManager == null) 
		{  
			// app has to be set before the resource lookup on the next line, and before any share
			// method reads it.
			app = AppActivity.getApp();
			APP_ID = app.getResources().getString(AppActivity.getResID(app,app.getPackageName(),"string") );
			_WXManager  = new WXManager() ;
			api = WXAPIFactory.createWXAPI(app, APP_ID, true);
			api.registerApp(APP_ID);
		}
	    
		return _WXManager;
	}
	public IWXAPI GetWXApi()
	{
		return api;
	}
	/**
	 * Null until getInstance first runs; after that it is the activity used for package checks and
	 * resources.
	 */
	private static Activity app = null;
	
	static final int SCALE_SIZE = 120;
	
	/**
	 * Walks every installed package looking for the exact name com.tencent.mm, and returns false
	 * when the list is null or empty.
	 */
	public static boolean IsWeixinAvilible(Context context) 
	{    
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager     
		final List<PackageInfo> pinfo1 = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息      
		if (pinfo1 != null) 
		{    
			for (int i = 0; i < pinfo1.size(); i++) 
			{    
				final String pn = pinfo1.get(i).packageName;    
				if (pn.equals("com.tencent.mm")) 
				{    
					return true;     
				}     
			}    
		}    
		return false;    
	}   

	
	/**
	 * Lowest value of getWXAppSupportAPI() that allows timeline sharing, compared with >=.
	 */
	static private int TIMELINE_SUPPORTED_VERSION = 0x21020001;	
	
	private static void shareText( String text, String Title , int sceneType )
	{
		Log.i("shareText","Begin");
		WXTextObject textobj = new WXTextObject();
		textobj.text = text;	
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textobj;

		msg.description = Title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction("text");
		req.message = msg;
		
		// Scene 0 sends to a chat session. Any other value targets the timeline, but only when the
		// installed client reports an API level at or above TIMELINE_SUPPORTED_VERSION; below that
		// level the method returns without sending and without the End log.
		if(sceneType == 0)
		{
			req.scene = SendMessageToWX.Req.WXSceneSession; 
		}
		else 
		{
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) 
			{
			}
			else 
			{
				return ;
			}
			req.scene = SendMessageToWX.Req.WXSceneTimeline; 
		}

		api.sendReq(req);
		
		Log.i("shareText","End");
		
	}
	
	static private void sharePic(String ImgPath , int sceneType )
	{
		final File file = new File(ImgPath);
		// A missing file sends nothing, and only the log line records why.
		if(!file.exists())
		{
			Log.i("sharePic","sharePic  Not Exists");
			return;
		}
		else
		{
			Log.i("sharePic","sharePic  Exists:" + ImgPath );
			
			Bitmap bmp = BitmapFactory.decodeFile(ImgPath);

			WXImageObject imgObject = new WXImageObject(bmp);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObject;
			
		   
			// The thumbnail is made in two steps, first to 120x120 and then through
			// createBitmapThumbnail to 99x99. bmp is recycled only after thumbBmp has been derived
			// from it.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, SCALE_SIZE, SCALE_SIZE, true);
			
			thumbBmp = createBitmapThumbnail(thumbBmp);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
	     
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = Util.buildTransaction("img");
			req.message = msg;
			

			if(sceneType == 0)
			{
				req.scene = SendMessageToWX.Req.WXSceneSession; 
			}
			else 
			{
				int wxSdkVersion = api.getWXAppSupportAPI();
				if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) 
				{
				}
				else 
				{
					return ;
				}
				req.scene = SendMessageToWX.Req.WXSceneTimeline; 
			}

			api.sendReq(req);
			
			Log.i("sharePic","sharePic  End");
			
			
		}
		
	}
	/**
	 * Scales each axis on its own so the result is always 99x99, without keeping the aspect ratio.
	 * For example, a 120x120 input gets 0.825 on both axes, while a 200x100 input gets 0.495 and
	 * 0.99.
	 */
	public static Bitmap createBitmapThumbnail(Bitmap bitMap)
	{
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 99;
		int newHeight = 99;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);
		}
	
	private static void shareURL(String share_url ,String share_title,String share_content, int sceneType)
	{
		Log.i("shareURL","shareURL  Begin");
				
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = share_title;
		msg.description = share_content;
		
		// The link thumbnail is the app's drawable named icon, found through AppActivity.getResID.
		Bitmap thumb = BitmapFactory.decodeResource(app.getResources(), AppActivity.getResID(AppActivity.getApp(), "icon", "drawable") );
		
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = Util.buildTransaction("webpage");
		req.message = msg;
		
		if(sceneType == 0)
		{
			req.scene = SendMessageToWX.Req.WXSceneSession; 
		}
		else 
		{
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) 
			{
			}
			else 
			{
				return ;
			}
			req.scene = SendMessageToWX.Req.WXSceneTimeline; 
		}

		api.sendReq(req);
		
		Log.i("shareURL","shareURL  End");
	}
	
	/**
	 * getInstance has to run before IsWeixinAvilible(app), because app is null until the first
	 * initialization.
	 */
	public static void WXshareText( String text, String Title , int sceneType )
	{
		getInstance( );
		if(IsWeixinAvilible(app))
		{
			shareText(text,Title,sceneType);
		}
		else
		{
			// When WeChat is absent, posts a message with what = 1 and a toast string under the
			// key MY_DEF_Toast_STR to the activity's handler, instead of sharing.
			Message msg = new Message();
			Bundle bundle = new Bundle();
			
	       	msg.what = 1;
			
			bundle.putString( "MY_DEF_Toast_STR", "请检查是否安装了微信" );
			msg.setData(bundle);
			//留在函数最后
			AppActivity.getApp().handler.sendMessage(msg);
		}
	}
	
	public static void WXsharePic(String ImgPath , int sceneType )
	{
		getInstance( );
		// Same order as WXshareText: initialize, check the package, then either share the image or
		// post the toast message.
		if(IsWeixinAvilible(app))
		{
			sharePic(ImgPath,sceneType);
		}
		else
		{
			Message msg = new Message();
			Bundle bundle = new Bundle();
			
	       	msg.what = 1;
			
			bundle.putString( "MY_DEF_Toast_STR", "请检查是否安装了微信" );
			msg.setData(bundle);
			//留在函数最后
			AppActivity.getApp().handler.sendMessage(msg);
		}
	}
	
	public static void WXshareURL(String share_url ,String share_title,String share_content, int sceneType)
	{
		getInstance( );
		// Same order as WXshareText: initialize, check the package, then either share the link or
		// post the toast message.
		if(IsWeixinAvilible(app))
		{
			shareURL(share_url,share_title,share_content,sceneType);
		}
		else
		{
			Message msg = new Message();
			Bundle bundle = new Bundle();
			
	       	msg.what = 1;
			
			bundle.putString( "MY_DEF_Toast_STR", "请检查是否安装了微信" );
			msg.setData(bundle);
			//留在函数最后
			AppActivity.getApp().handler.sendMessage(msg);
		}
	}
	
	/**
	 * Passes nResult unchanged to the native method shareCallBack.
	 */
	public void ShareCall( int nResult )
	{
		shareCallBack( nResult );
	}
	public static native void shareCallBack(int nResult);
	
}
