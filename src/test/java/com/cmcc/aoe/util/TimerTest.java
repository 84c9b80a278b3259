/*
 * Tests Timer's one-shot, repeating and reset behaviour by turning each onTimeout call into a
 * semaphore permit and waiting on real time.
 */
package com.cmcc.aoe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TimerThread reads android.os.SystemClock, so it runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	private final Semaphore fired = new Semaphore(0);

	@Test
	public void oneShotFiresOnce() throws Exception {
		// The listener releases one permit per timeout.
		new Timer(50, false, fired::release).start();

		assertTrue(fired.tryAcquire(5, TimeUnit.SECONDS));
		// A second permit within half a second would mean the one-shot repeated.
		assertTrue(!fired.tryAcquire(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void repeatingFiresUntilStopped() throws Exception {
		Timer timer = new Timer(50, true, fired::release);
		timer.start();
		assertTrue(fired.tryAcquire(3, 5, TimeUnit.SECONDS));

		timer.stop();
		// Lets a tick already in flight land before draining, so only later ticks count.
		Thread.sleep(200);
		fired.drainPermits();
		assertTrue(!fired.tryAcquire(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void resetStartsAFullPeriodAnew() throws Exception {
		Timer timer = new Timer(4000, false, fired::release);
		timer.start();
		Thread.sleep(2000);
		timer.reset();

		// Without the reset it would fire 2 s from here; after it, 4 s from here.
		assertEquals(0, fired.availablePermits());
		// Reset at 2 s moves the deadline from 4 s to about 6 s: nothing by 5 s, then a permit
		// within 5 more.
		assertTrue(!fired.tryAcquire(3000, TimeUnit.MILLISECONDS));
		assertTrue(fired.tryAcquire(5, TimeUnit.SECONDS));
	}
}
