/*
 * Stand-in for the AOE push SDK (outside code, not rebuilt here): no push server is reached;
 * init only logs the app id it was given.
 */
package com.cmcc.aoe.sdk;

import android.content.Context;
import android.util.Log;

public class AoiSDK {
	public void init(Context context, String appId, AoiCallback callback) {
		Log.i("AoiSDK", "init " + appId);
	}
}
