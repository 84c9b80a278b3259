/*
 * Receives the SDK's init and billing results from IAPListener, dismisses the progress dialog and
 * shows the text in msg.obj in an MMDemo dialog titled with the app name; query and unsubscribe
 * codes are ignored.
 */
package com.dorbedor.eraseRectBN;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {

    public static final int INIT_FINISH = 10000;
    public static final int BILL_FINISH = 10001;
    public static final int QUERY_FINISH = 10002;
    public static final int UNSUB_FINISH = 10003;
    
    private EraseRectBN context;
    
    public IAPHandler(Activity activity) {
        this.context = (EraseRectBN) activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case INIT_FINISH:
        case BILL_FINISH:
            MMDemo.demo.dismissProgressDialog();
            MMDemo.demo.showDialog(context.getString(R.string.app_name), (String) msg.obj);
            break;
        default:
            break;
        }
    }
}
