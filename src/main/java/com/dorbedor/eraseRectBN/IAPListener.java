/*
 * Billing callback for the purchase SDK. It turns the init and billing result codes into readable
 * text and sends that text to IAPHandler for display. On a successful bill it first grants the
 * item through EraseRectBN.giveBuy. The query, unsubscribe and download/apply callbacks do
 * nothing.
 */
package com.dorbedor.eraseRectBN;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

    public class IAPListener implements OnPurchaseListener{
        
        private final String TAG = "IAPListener";
        private EraseRectBN context;
        private IAPHandler iapHandler;
        
        public IAPListener(Context context, IAPHandler handler) {
            this.context = (EraseRectBN) context;
            this.iapHandler = handler;
        }
        
        @Override
        /**
         * 初始化回调
         */
        public void onInitFinish(int code) {
            Log.d(TAG, "Init finish, status code = " + code);
            String result = "初始化结果：" + Purchase.getReason(code);
            // obtainMessage ties the message to iapHandler, so sendToTarget delivers it on that
            // handler's thread.
            Message message = this.iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
            message.obj = result;
            message.sendToTarget();
        }

        @Override
        /**
         * 购买结果回调
         * 
         * @param code 返回码
         * @param arg1 商品信息
         */
        public void onBillingFinish(int code, HashMap arg1) {
            Log.d(TAG, "billing finish, status code = " + code);
            String result = "订购结果：订购成功";
            Message message = this.iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
            // 102、104、1001为订购成功
            if (code != 102 && code != 104 && code != 1001) {
            	result = "订购结果：" + Purchase.getReason(code);
            } else {
            	// The item is granted before the result text is built, so the grant happens even
            	// when arg1 is null.
            	EraseRectBN.giveBuy();
            	if(arg1!=null){
	            String leftday = (String) arg1.get("LeftDay");
				// Each present, non-blank field is appended in a fixed order; for example, only
				// OrderId "A1" yields "订购结果：订购成功,OrderID ： A1".
				if (leftday != null && leftday.trim().length() != 0){
					result += ",剩余时间 ： " + leftday;
					
				}
				String orderid = (String) arg1.get("OrderId");
				if (orderid != null && orderid.trim().length() != 0){
					result += ",OrderID ： " + orderid;
				}
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0){
					result += ",Paycode:" + paycode;
				}
				String tradeid = (String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0){
					result += ",tradeID:" + tradeid;
				}
				String ordertype = (String) arg1.get("OrderType");
				if(ordertype != null && ordertype.trim().length()!=0){
					result += ",ORDERTYPE:" + ordertype;
				}
            }
            }
            // The same message carries either the failure reason or the success summary.
            message.obj = result;
            message.sendToTarget();
    }

        
        @Override
        /**
         * 查询结果回调
         * 
         * @param code 返回码
         * @param arg1 登录包月，返回包月信息，非包月返回null
         */
        public void onQueryFinish(int code, HashMap arg1) {
        }

 
        
        /**
         * 退订结果回调
         */
        @Override
        public void onUnsubscribeFinish(int code) {
        }

		@Override
		public void onAfterApply() {
		}

		@Override
		public void onAfterDownload() {
		}

		@Override
		public void onBeforeApply() {

		}

		@Override
		public void onBeforeDownload() {

		}
    }
