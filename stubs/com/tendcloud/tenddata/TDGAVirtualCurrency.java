/*
 * Stand-in for the TalkingData analytics SDK (outside code, not rebuilt here): each call logs its
 * arguments under the class's name and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	private static final String TAG = "TDGAVirtualCurrency";

	public static void onChargeRequest(String orderId, String iapId, int currencyAmount,
			String currencyType, int virtualCurrencyAmount, String paymentType) {
		Log.i(TAG, "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " "
				+ currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TAG, "onChargeSuccess " + orderId);
	}
}
