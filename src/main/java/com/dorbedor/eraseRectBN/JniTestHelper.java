/*
 * Static bridge between Java and the native game: init stores the handler that showTipDialog posts
 * to, and the native methods carry out game-side actions such as granting a purchase.
 */
package com.dorbedor.eraseRectBN;

import android.os.Handler;
import android.os.Message;

public class JniTestHelper {
	private static Handler mHandler ;
    /**
     * Each call replaces the previous handler; it must be called before showTipDialog runs.
     */
    public static void init(Handler h){
    	mHandler = h;
    }
    
    private static void showTipDialog(String title,String msg){
    	Message message = mHandler.obtainMessage();
    	// MMDemo's handler, registered last, opens the gift list on message 1.
		message.what = 1;
		DialogMessage data = new DialogMessage();
    	data.title = title;
    	data.msg = msg;
		message.obj = data;
		message.sendToTarget();
    }
    
    public static native void setPackageName(String packname);
    public static native void giveBuy(int id);
    
    public static native void openSound();
    public static native void closeSound();
    public static native void exitApp();
   
}
