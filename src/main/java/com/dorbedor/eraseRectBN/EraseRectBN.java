/*
 * Hosts the cocos2d-x game and links it to payment and analytics: onCreate hands this activity's
 * handler to JniTestHelper and sets up TalkingData, the AoiSDK and MMDemo. A purchase starts in
 * buy(int), which stores the item index in SIM_ID, asks MMDemo to bill, and logs a charge request
 * under a fresh DATE_ID. On success IAPListener calls giveBuy, which hands SIM_ID to native code
 * and logs success under that same DATE_ID. Dialogs are posted to mHandler so they are built on
 * the thread that created the activity.
 */
package com.dorbedor.eraseRectBN;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cmcc.aoe.sdk.AoiSDK;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public  class EraseRectBN extends Cocos2dxActivity{
	/**
	 * Index into the four item tables below. The last buy(int) call sets it and giveBuy reads it,
	 * so a second purchase started before the first succeeds overwrites it.
	 */
	public static int SIM_ID  = 0;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static EraseRectBN eraseRectBN;
    public  static int guanMax = 0;
    /**
     * SIM_TEXT, PROP_NAME, CNY_NUM and PROP_NUM each hold nine entries aligned by index, so SIM_ID
     * must lie in 0..8; index 8 records a price of 8 with 0 currency.
     */
    static final String[] SIM_TEXT = {
        "是否购买200钻石？并赠送100钻石。仅需4元",
        "是否购买300钻石？并赠送200钻石。仅需6元",
        "是否购买400钻石？并赠送300钻石。仅需8元",
        "是否购买500钻石？并赠送450钻石。仅需10元",
        "是否购买750钻石？并赠送750钻石。仅需15元",
        "是否购买1500钻石？并赠送2000钻石。仅需30元",
        "是否购买超值大礼包？购买后获得750钻石，并赠送750钻石和3种炸弹各1个。仅需15元",
        "是否购买复活超值大礼包？购买后立即原地复活，并获得750钻石，再赠送750钻石和3种炸弹各1个。仅需15元",
		"是否购买剩余全部奖励？超级划算，仅需8元"}
        ;
    /**
     * A timestamp, then a space and a random number below 1000000, used as the TalkingData order
     * id for both the charge request and its success report.
     */
    private static String DATE_ID = "";
    static final String[] PROP_NAME = {
    	"300钻石",  
    	"500钻石", 
    	"700钻石",  
    	"950钻石",
    	"1500钻石",
    	"3500钻石",
    	"超值大礼包",
    	"复活超值大礼包", 
		"剩余全部奖励"};
    static final int[] CNY_NUM = { 4, 6, 8, 10, 15, 30, 15,15,8 }; 
    static final int[] PROP_NUM = { 300, 500, 700, 950, 1500, 3500 ,1500,1500,0}; 
	//TalkingData
    private static final String TD_GAME_ID = "YOUR_TALKINGDATA_APP_ID";
    private static final String TD_CHANEL_ID = "test";

    public static final int SHOW_DIALOG = 1;	//显示购买确认对话框的消息ID
    public static Activity actInstance;
   
    // 中国移动购买
    public static MMDemo chinaMM ;
    
    //APPID在初始化的时候传给AoiSDK。
    public static String APPID="YOUR_AOE_APP_ID";
    private AoiSDK aoi;
    private AoeCallback cb;
    static {
     	System.loadLibrary("cocos2dcpp");
    }
    /**
     * The static handle is set here so static methods and the handler can reach the instance.
     */
    public EraseRectBN()
    {
    	eraseRectBN = this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniTestHelper.init(mHandler);         //初始化handler
		JniTestHelper.setPackageName(getPackageName());
		actInstance = this;
		
		// 初始化TalkingData的SDK。
		TalkingDataGA.init(this, TD_GAME_ID, TD_CHANEL_ID);  
		TDGAAccount.setAccount(TalkingDataGA
        	.getDeviceId(this));
		DATE_ID = df.format(new Date()) + " "
    	 +(int)(Math.random()*1000000);
		//AoiSDK初始化
		aoi = new AoiSDK();
		cb = new AoeCallback();
		cb.setContext(this);
		aoi.init(getApplicationContext(), APPID, cb);
       
		//移动初始化
		chinaMM = new MMDemo(this,this);
    }
    public static Object rtnActivity()
    {
    	return actInstance;
    }

	/**
	 *
	 * 点击购买道具按钮
	 */
	private void buy() {
		// Posts SHOW_DIALOG; confirming the dialog calls buy(SIM_ID) with whatever index is
		// current at that moment.
		Message msg = Message.obtain();
		msg.what = SHOW_DIALOG;
		mHandler.sendMessage(msg);
	}

	/**
	 *
	 *  向SDK请求进行道具购买
	 */
	public void buy(int nSimId) {
		SIM_ID = nSimId;
		chinaMM.setSmS();
		DATE_ID = df.format(new Date()) + " "+ (int) (Math.random() * 1000000);
		TDGAVirtualCurrency.onChargeRequest(DATE_ID,
				PROP_NAME[SIM_ID], CNY_NUM[SIM_ID], "CNY", PROP_NUM[SIM_ID],
				"第"+guanMax+"关");
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
				.getDeviceId(eraseRectBN));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        account.setLevel(guanMax);
	}
	/**
	 *
	 *  记录玩家到达的关卡
	 */
	public void getGuan(int guan) {
		   // Stored one higher than the value received, so 4 gives 5, and reported as the level in
		   // buy(int).
		   guanMax=guan+1;
		Log.e("guanMax:",""+guanMax);
	}
	/**
	 * 
	 *  SDK购买成功后调用。
	 */
    public static void giveBuy() {
    	JniTestHelper.giveBuy(SIM_ID);
    	 TDGAVirtualCurrency.onChargeSuccess(DATE_ID);
    }
    
    public static void doSendOK()
    {
    }
    // 退出游戏
    public void exitGamee() {
    	// System.exit ends the whole process right after finish.
    	eraseRectBN.finish();
 		System.exit(0);
    }
    
    // 游戏关于对话框。
    private static final int SHOW_ABOUT_DIALOG = 2;	
    public void about(){
    	Message msg = Message.obtain();
    	msg.what = SHOW_ABOUT_DIALOG;
    	mHandler.sendMessage(msg);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() 
    {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // RGB565，16位深度缓冲，8位模板缓冲
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
    /**
     * Created during construction, so it belongs to the main thread's looper and the dialogs it
     * builds are shown there.
     */
    private Handler mHandler	= new Handler() {
        @Override
        public void handleMessage(Message msg) {
       
            switch(msg.what){
            case SHOW_DIALOG:
            	 AlertDialog.Builder builder = new AlertDialog.Builder(eraseRectBN);
                 builder.setMessage(SIM_TEXT[SIM_ID]).
                 setPositiveButton("确定", new DialogInterface.OnClickListener() {
 					@Override
 					public void onClick(DialogInterface dialog, int which) {
 					eraseRectBN.buy(SIM_ID);
 				}}).
                 setNegativeButton("取消", null).show();
                break;
            case SHOW_ABOUT_DIALOG:
            	new AlertDialog.Builder(eraseRectBN)
                .setTitle("关于")
                .setMessage("游戏名称：开心方块消消乐")
                .setPositiveButton("确定", null)
                .show();
            	break;
            default:
            	break;
            }
        }
    };

}
