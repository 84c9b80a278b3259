package com.dorbedor.eraseRectBN;

import android.content.Context;

import com.cmcc.aoe.sdk.AoiCallback;

/**
 * Callback handed to AoiSDK.init; keeps the context it was bound from.
 */
public class AoeCallback implements AoiCallback {
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}
}
