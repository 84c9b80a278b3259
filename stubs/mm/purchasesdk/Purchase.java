/*
 * Stand-in for China Mobile's MM billing SDK (outside code, not rebuilt here). No billing service
 * is reached: init always succeeds, and every order answers unpaid unless a test's own call to
 * setPaid(true) says otherwise.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;

	private static final String TAG = "Purchase";
	private static Purchase instance;
	private static boolean paid = false;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: whether orders answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case UNPAID:
			return "未付费";
		default:
			return "未知错误(" + code + ")";
		}
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init");
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, String userData, boolean next,
			OnPurchaseListener listener) {
		Log.i(TAG, "order " + paycode + " x" + count);
		if (!paid) {
			listener.onBillingFinish(UNPAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("OrderId", UUID.randomUUID().toString());
		listener.onBillingFinish(ORDER_OK, result);
	}
}
