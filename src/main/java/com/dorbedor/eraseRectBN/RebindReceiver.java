package com.dorbedor.eraseRectBN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Every broadcast received sends a start request to BindAoeService.
 */
public class RebindReceiver extends BroadcastReceiver { 
	@Override
	public void onReceive(Context context, Intent arg1) {
		Log.w("AoeDemo RebindReceiver", "on Receiver start BindAoeService");
		Intent mServiceIntent = new Intent(context, BindAoeService.class);
		context.startService( mServiceIntent );
	}

}
