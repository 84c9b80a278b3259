/*
 * Starts BindAoeService on every broadcast this receiver gets, whatever the intent holds, by
 * passing startService an explicit intent for that class.
 */
package com.dorbedor.eraseRectBN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RebindReceiver extends BroadcastReceiver { 
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w("AoeDemo RebindReceiver", "on Receiver start BindAoeService");
		Intent serviceIntent = new Intent(context, BindAoeService.class);
		context.startService( serviceIntent );
	}

}
