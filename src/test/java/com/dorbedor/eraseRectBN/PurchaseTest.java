/*
 * Robolectric tests for the paid-item flow: each starts EraseRectBN with billing unpaid and SIM_ID
 * zero, drives purchases through dialogs, and reads results from the latest alert dialog and from
 * log lines tagged Purchase, TDGAVirtualCurrency, TDGAAccount and cocos2dcpp. Purchase.order
 * answers UNPAID unless setPaid(true) was called, so each test picks its path. Helpers idle the
 * main looper before taking the latest dialog.
 */
package com.dorbedor.eraseRectBN;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private EraseRectBN game;

	@Before
	public void launch() {
		// Purchase.paid and SIM_ID are static and outlive a test, so both are reset before the
		// activity starts.
		Purchase.setPaid(false);
		EraseRectBN.SIM_ID = 0;
		game = Robolectric.setupActivity(EraseRectBN.class);
		// Runs the queued launch work, including the init-result dialog, before the test acts.
		shown();
	}

	@After
	public void unpaid() {
		// Leaves billing unpaid for whatever test runs next in this process.
		Purchase.setPaid(false);
	}

	/**
	 * Latest alert after queued work has run; if nothing new was shown, this is the previous
	 * dialog again.
	 */
	private static AlertDialog shown() {
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks one of the dialog's buttons, then returns whichever alert is latest afterwards.
	 */
	private static AlertDialog press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		return shown();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void buyUnpaidShowsTheReasonAndGrantsNothing() {
		// Level index 4 is reported as level 5, as setLevel 5 and 第5关 below show.
		game.getGuan(4);
		// Item 2 maps to SIM_TEXT[2] and paycode _03; in every case here the paycode number is the
		// item index plus one.
		game.buy(2);
		AlertDialog confirm = shown();
		assertEquals(EraseRectBN.SIM_TEXT[2], shadowOf(confirm).getTitle().toString());

		AlertDialog result = press(confirm, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("order YOUR_PAYCODE_03 x1"),
				logs("Purchase").stream().filter(m -> m.startsWith("order")).collect(Collectors.toList()));
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), message(result));
		assertEquals("开心方块消消乐", shadowOf(result).getTitle().toString());
		// Some progress dialog was shown during the order and is closed by now.
		assertTrue(ShadowDialog.getShownDialogs().stream()
				.anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
		// An unpaid result never reaches the engine as giveBuy.
		assertTrue(logs("cocos2dcpp").stream().noneMatch(m -> m.startsWith("giveBuy")));
		// The order id is random, so only the head and tail are checked; in onChargeRequest's
		// argument order the tail is iapId 700钻石, amount 8, currency CNY, virtual amount 700,
		// payment type 第5关.
		String request = logs("TDGAVirtualCurrency").get(0);
		assertTrue(request, request.startsWith("onChargeRequest ")
				&& request.endsWith(" 700钻石 8 CNY 700 第5关"));
		assertTrue(logs("TDGAAccount").contains("setLevel 5"));
	}

	@Test
	public void buyPaidGivesTheItemToTheEngine() {
		// From here Purchase.order answers ORDER_OK with a Paycode and a random OrderId.
		Purchase.setPaid(true);
		game.buy(1);
		AlertDialog result = press(shown(), DialogInterface.BUTTON_POSITIVE);

		assertTrue(logs("cocos2dcpp").contains("giveBuy 1"));
		List<String> charges = logs("TDGAVirtualCurrency");
		// The success log's order id must equal the one the request log carried.
		String id = charges.get(1).substring("onChargeSuccess ".length());
		assertTrue(charges.get(0).startsWith("onChargeRequest " + id + " 500钻石 "));
		String text = message(result);
		assertTrue(text, text.startsWith("订购结果：订购成功,OrderID ： ")
				&& text.endsWith(",Paycode:YOUR_PAYCODE_02"));
	}

	@Test
	public void billingGrantsOnlySuccessCodesAndLeavesOutBlankFields() {
		// Drives the billing listener directly, so result codes can be chosen without Purchase.
		IAPListener listener = new IAPListener(game, new IAPHandler(game));
		HashMap<String, String> fields = new HashMap<>();
		fields.put("OrderId", "o1");
		// A blank Paycode is left out of the message, while OrderId and TradeID appear.
		fields.put("Paycode", " ");
		fields.put("TradeID", "t1");
		EraseRectBN.SIM_ID = 4;
		// Codes 102, 104 and 1001 each count as success and grant item SIM_ID 4.
		for (int code : new int[] { 102, 104, 1001 }) {
			listener.onBillingFinish(code, fields);
			assertEquals("订购结果：订购成功,OrderID ： o1,tradeID:t1", message(shown()));
		}
		listener.onBillingFinish(Purchase.UNPAID, fields);
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), message(shown()));
		// Three successes and one unpaid result give exactly three grants.
		assertEquals(3, logs("cocos2dcpp").stream().filter("giveBuy 4"::equals).count());
	}

	@Test
	public void giftListOrdersTheChosenRowOrTheFirst() throws Exception {
		// showTipDialog is private static, so it is reached through reflection.
		Method showTipDialog = JniTestHelper.class.getDeclaredMethod("showTipDialog", String.class, String.class);
		showTipDialog.setAccessible(true);

		showTipDialog.invoke(null, "t", "m");
		AlertDialog list = shown();
		assertEquals("请选择", shadowOf(list).getTitle().toString());
		// The list offers SIM_TEXT[3] through SIM_TEXT[8].
		assertArrayEquals(Arrays.copyOfRange(EraseRectBN.SIM_TEXT, 3, 9), shadowOf(list).getItems());
		// OK with no row picked orders row 0, which is item 3, paycode _04.
		press(list, DialogInterface.BUTTON_POSITIVE);

		showTipDialog.invoke(null, "t", "m");
		list = shown();
		// Row 2 is item 5, paycode _06.
		shadowOf(list).clickOnItem(2);
		press(list, DialogInterface.BUTTON_POSITIVE);

		assertEquals(Arrays.asList("order YOUR_PAYCODE_04 x1", "order YOUR_PAYCODE_06 x1"),
				logs("Purchase").stream().filter(m -> m.startsWith("order")).collect(Collectors.toList()));
	}

	@Test
	public void activityConfirmLeadsToTheOrderOfSimId() throws Exception {
		EraseRectBN.SIM_ID = 6;
		// The private no-argument buy orders item SIM_ID.
		Method buy = EraseRectBN.class.getDeclaredMethod("buy");
		buy.setAccessible(true);
		buy.invoke(game);
		AlertDialog confirm = shown();
		assertEquals(EraseRectBN.SIM_TEXT[6], message(confirm));

		// OK on the confirm, then OK on the dialog it leads to; SIM_ID 6 orders paycode _07.
		press(press(confirm, DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_POSITIVE);
		assertTrue(logs("Purchase").contains("order YOUR_PAYCODE_07 x1"));
	}

	@Test
	public void aboutShowsTheGameName() {
		game.about();
		AlertDialog about = shown();
		assertEquals("关于", shadowOf(about).getTitle().toString());
		assertEquals("游戏名称：开心方块消消乐", message(about));
	}
}
