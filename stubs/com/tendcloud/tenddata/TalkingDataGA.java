/*
 * Stand-in for the TalkingData analytics SDK (outside code, not rebuilt here): each call logs its
 * arguments under the class's name and sends nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init " + appId + " " + channelId);
	}

	public static String getDeviceId(Context context) {
		// One id per install, kept in the app's own preferences.
		SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).commit();
		}
		Log.i(TAG, "getDeviceId " + id);
		return id;
	}
}
