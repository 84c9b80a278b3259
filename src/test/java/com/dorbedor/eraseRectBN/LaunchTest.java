/*
 * Starts the EraseRectBN activity once under Robolectric and checks what launch leaves behind: the
 * window title, the engine view as content, a package-name log line and the billing-init result
 * dialog.
 */
package com.dorbedor.eraseRectBN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheEngineViewAndTellsTheLibraryThePackage() {
		EraseRectBN activity = Robolectric.setupActivity(EraseRectBN.class);

		// Expects the game name followed by the APPID in brackets.
		assertEquals("开心方块消消乐(APPID:YOUR_APP_ID)", activity.getTitle().toString());
		// The content frame's first child is the view that setContentView installed.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").stream()
				.anyMatch(l -> l.msg.equals("setPackageName com.dorbedor.eraseRectBN")));
		// Runs pending main-looper tasks so the init-result dialog exists before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
