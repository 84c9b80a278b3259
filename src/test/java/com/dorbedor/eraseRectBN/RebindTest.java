/*
 * Checks that a boot-completed broadcast leads to a start request for BindAoeService, and that
 * running that service calls AoiSDK.init with the game's app id.
 */
package com.dorbedor.eraseRectBN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RebindTest {
	@Test
	public void bootBroadcastStartsTheServiceWhichBindsAoe() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivers the broadcast to receivers before the started-service queue is read.
		ShadowLooper.idleMainLooper();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BindAoeService.class.getName(), started.getComponent().getClassName());

		// Robolectric records start requests without running them, so the service is built and
		// given a start command by hand.
		Robolectric.buildService(BindAoeService.class, started).create().startCommand(0, 1);
		// AoiSDK.init logs init plus the app id under its own tag, which is the sign checked here.
		assertTrue(ShadowLog.getLogsForTag("AoiSDK").stream()
				.anyMatch(l -> l.msg.equals("init " + EraseRectBN.APPID)));
	}
}
