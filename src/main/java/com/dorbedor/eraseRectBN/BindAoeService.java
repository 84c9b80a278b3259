/*
 * Started service that, on each start command, runs the AOE push SDK's init with the game's app id
 * and a callback holding this service as its context.
 */
package com.dorbedor.eraseRectBN;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.aoe.sdk.AoiSDK;

/**
 * Started by RebindReceiver: binds AOE push again, as EraseRectBN.onCreate does.
 */
public class BindAoeService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AoeCallback cb = new AoeCallback();
		cb.setContext(this);
		new AoiSDK().init(getApplicationContext(), EraseRectBN.APPID, cb);
		// Keeps Service's default restart mode.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only: binding gets no interface.
		return null;
	}
}
