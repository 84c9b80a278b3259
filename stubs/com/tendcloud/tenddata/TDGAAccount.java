/*
 * Stand-in for the TalkingData analytics SDK (outside code, not rebuilt here): each call logs its
 * arguments under the class's name and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	private static final String TAG = "TDGAAccount";

	public enum AccountType {
		ANONYMOUS
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TAG, "setAccount " + accountId);
		return new TDGAAccount();
	}

	public void setAccountType(AccountType type) {
		Log.i(TAG, "setAccountType " + type);
	}

	public void setLevel(int level) {
		Log.i(TAG, "setLevel " + level);
	}
}
