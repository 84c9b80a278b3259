package com.dorbedor.eraseRectBN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheEngineViewAndTellsTheLibraryThePackage() {
		EraseRectBN activity = Robolectric.setupActivity(EraseRectBN.class);

		assertEquals("开心方块消消乐(APPID:YOUR_APP_ID)", activity.getTitle().toString());
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof Cocos2dxGLSurfaceView);
		assertTrue(ShadowLog.getLogsForTag("cocos2dcpp").stream()
				.anyMatch(l -> l.msg.equals("setPackageName com.dorbedor.eraseRectBN")));
	}
}
