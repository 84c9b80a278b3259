/*
 * Wraps the purchase SDK: the constructor registers mHandler with JniTestHelper, sets the app info
 * and initializes Purchase with an IAPListener. Message 1 on mHandler shows a pick list of offers
 * 3 to 8, and message 2 (sent by setSmS) confirms the offer at EraseRectBN.SIM_ID; confirming
 * either one calls order. order shows a progress dialog, reads the paycode from SharedPreferences,
 * falling back to smsMessage[SIM_ID], and submits it. EraseRectBN.SIM_ID is state shared with the
 * rest of the app and indexes both SIM_TEXT and smsMessage, so it must stay within 0 to 8.
 */
package com.dorbedor.eraseRectBN;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 集成支付Demo
 */
public class MMDemo implements DialogInterface.OnClickListener {

	// 自定义变量
	public static final int ITEM0 = 1;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final String PAYCODE = "Paycode";
	private static final int PRODUCT_NUM = 1;
	private static final String PRODUCTNUM = "ProductNUM";
	/**
	 * Indexed by EraseRectBN.SIM_ID in parallel with SIM_TEXT; both hold nine entries.
	 */
	private static final String[] smsMessage = {"YOUR_PAYCODE_01","YOUR_PAYCODE_02","YOUR_PAYCODE_03",
		"YOUR_PAYCODE_04","YOUR_PAYCODE_05","YOUR_PAYCODE_06","YOUR_PAYCODE_07","YOUR_PAYCODE_08",
		"YOUR_PAYCODE_09"};
	public Purchase purchase; // 计费代码
	private IAPListener mListener; // 付费结果监听器
	private String mPaycode; // 记录Paycode码
	/**
	 * Set to the newest instance in the constructor, giving static access to it.
	 */
	public static MMDemo demo;
	public Activity instance;
	private Context context;
	private ProgressDialog mProgressDialog;
	private EditText mPaycodeView;
	static final String[] SIM_TEXT = {
		"是否购买200钻石？并赠送100钻石。仅需4元","是否购买300钻石？并赠送200钻石。仅需6元",
		"是否购买400钻石？并赠送300钻石。仅需8元","是否购买500钻石？并赠送450钻石。仅需10元",
		"是否购买750钻石？并赠送750钻石。仅需15元","是否购买1500钻石？并赠送2000钻石。仅需30元",
		"是否购买超值大礼包？购买后获得750钻石，并赠送750钻石和3种炸弹各1个。仅需15元",
		"是否购买复活超值大礼包？购买后立即原地复活，并获得750钻石，再赠送750钻石和3种炸弹各1个。仅需15元",
		"是否购买剩余全部奖励？超级划算，仅需8元"};
	private boolean isNextTrue = false;
	private int mProductNum = PRODUCT_NUM; // 记录商品数量

	public MMDemo(Context context , Activity instance) {
		// mHandler is a field initializer, so it already exists when the constructor body reaches
		// this line.
		JniTestHelper.init(mHandler);
		
		Log.e("Demo初始化", "000");
		this.instance = instance;
		this.context = context;
		demo = this;
		EraseRectBN.eraseRectBN.setTitle(EraseRectBN.eraseRectBN.getResources().getString(R.string.app_name) + "(" + "APPID:"
				+ APPID + ")");

		mProgressDialog = new ProgressDialog(EraseRectBN.eraseRectBN);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// 创建主UI的handler
		IAPHandler iapHandler = new IAPHandler(EraseRectBN.eraseRectBN);
		mPaycode = readPaycode();
		mProductNum = PRODUCT_NUM;
		// 创建监听器
		Log.e("Demo初始化", "111");
		mListener = new IAPListener(EraseRectBN.eraseRectBN, iapHandler);
		Log.e("Demo初始化", "222");
		purchase = Purchase.getInstance();
		Log.e("Demo初始化", "333");
		// 设置应用程序ID APPID APPKEY
		try {
			// Called before init so the app info is in place when init runs; each call has its own
			// try, so a failure in one does not skip the other.
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("Demo初始化", "444");
		// 初始化计费代码
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("Demo初始化", "555");
		Log.e("Demo初始化", "完成");
	}

	public void onClick(View view) {
	}
	public void setSmS(){
		// The handler's case 2 shows a confirm dialog for the offer at EraseRectBN.SIM_ID, and it
		// runs on the thread that created this object because the Handler was built with that
		// thread's looper.
		mHandler.sendEmptyMessage(2);
	}

	//***************************************************************************************
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				// The list opens with its first row, SIM_TEXT[3], checked.
				EraseRectBN.SIM_ID = 3;
				AlertDialog.Builder builderList = new AlertDialog.Builder(context);
				builderList.setTitle("请选择").setSingleChoiceItems(
						new String[]{SIM_TEXT[3],
								SIM_TEXT[4], SIM_TEXT[5],
								SIM_TEXT[6],SIM_TEXT[7],SIM_TEXT[8]
								}, 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The list shows SIM_TEXT[3] to SIM_TEXT[8], so row 0 maps to
								// SIM_ID 3.
								EraseRectBN.SIM_ID = which + 3 ;
							}
						}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								order(context, mListener);
							}
						}).show();
				break;
				
			case 2:
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// SIM_ID picks both this title and, through readPaycode, the paycode; for example,
				// SIM_ID 5 shows SIM_TEXT[5] and orders with smsMessage[5] unless a paycode was
				// saved.
				builder.setTitle(SIM_TEXT[EraseRectBN.SIM_ID])
						.setPositiveButton("确定", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								order(context, mListener);
							}
						})
						.setNegativeButton("取消", null).show();
				break;
				
			default:
				break;
			}
		}
	};
	private DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,
				int which) {
			// mPaycodeView is null-checked; when it is set, its trimmed text is saved so later
			// readPaycode calls return it instead of the SIM_ID default.
			if (mPaycodeView != null) {
				String paycode = mPaycodeView.getText().toString()
						.trim();
				savePaycode(paycode);
				mPaycode = paycode;
			}
		}
	};

	public void order(Context context, OnPurchaseListener listener) {
		try {
			showProgressDialog();
			// Read afresh on each order so that a SIM_ID chosen in a dialog just before takes
			// effect.
			mPaycode=readPaycode();
			Log.e("mPaycode::::::::::::::::", " "+ mPaycode);
			// Orders one unit of mPaycode; the results go to listener, which the callers here pass
			// as mListener.
			purchase.order(context, mPaycode, 1, "hello", false,
					listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		// Rebuilt lazily if null; the isShowing check keeps show from being called on a dialog
		// that is already on screen.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(EraseRectBN.eraseRectBN);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
			mProgressDialog.dismiss();
		}
	}

	/** 将paycode存储在SharedPreferences中 */
	private void savePaycode(String paycode) {
		SharedPreferences data = EraseRectBN.eraseRectBN.getSharedPreferences("data", 0);
		SharedPreferences.Editor sharedata = data.edit();
		sharedata.putString("Paycode", paycode);
		sharedata.commit();

	}

	/** 读取保存在SharedPreferences中的paycode */
	private String readPaycode() {
		SharedPreferences sharedPreferences = EraseRectBN.eraseRectBN.getSharedPreferences("data", 0);
		// PAYCODE equals the "Paycode" key written by savePaycode, so a saved paycode wins over
		// the default; with none saved and SIM_ID 4, this returns smsMessage[4].
		String paycode = sharedPreferences.getString(PAYCODE, smsMessage[EraseRectBN.SIM_ID]);
		return paycode;
	}

	public void showDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// setMessage gets a fixed text instead of null.
		if (message == null)
			message = "Undefined error";
		builder.setMessage(message);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
