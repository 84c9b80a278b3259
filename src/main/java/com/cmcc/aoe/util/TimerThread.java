/*
 * Runs one Timer's countdown on its own thread. The Timer's lock guards a shared state that other
 * code moves between running, resetting, stopping and stopped, and this thread reads that state
 * after each sleep or interrupt. A finished sleep fires the listener, then either stops the timer
 * (one-shot) or reloads the interval (repeating). An interrupt is how a state change reaches the
 * sleeping thread.
 */
package com.cmcc.aoe.util;

import android.os.SystemClock;

public final class TimerThread extends Thread {
	Timer timer;

	@Override
	public final void run() {
		// The thread starts counting only from the stopped state; if it is started while the timer
		// is in any other state, it marks the timer stopped and exits without sleeping.
		synchronized (timer.lock) {
			if (timer.state != TimerState.TimerStopped) {
				timer.state = TimerState.TimerStopped;
				return;
			} else {
				timer.state = TimerState.TimerRunning;
			}
		}

		long sleepMillis = timer.interval;
		long sleepStart = 0L;
		for (;;) {
			try {
				sleepStart = SystemClock.uptimeMillis();

				Thread.sleep(sleepMillis);

				synchronized (timer.lock) {
					if (timer.state != TimerState.TimerReseting) {
						if (timer.state != TimerState.TimerStopping) {
							if (timer.state != TimerState.TimerStopped) {
								if (!timer.repeating) {
									timer.state = TimerState.TimerStopped;
									if (timer.listener != null) {
										timer.listener
												.onTimeout();
									}
									return;
								}

								sleepMillis = timer.interval;
								if (timer.listener != null) {
									timer.listener.onTimeout();
								}
							} else {
								return;
							}
						} else {
							timer.state = TimerState.TimerStopped;
							return;
						}
					} else {
						timer.state = TimerState.TimerRunning;
						sleepMillis = timer.interval;
						continue;
					}
				}
			} catch (InterruptedException e) {
				synchronized (timer.lock) {
					if (timer.state == TimerState.TimerReseting) {
						timer.state = TimerState.TimerRunning;
						sleepMillis = timer.interval;
					} else if (timer.state == TimerState.TimerStopping) {
						timer.state = TimerState.TimerStopped;
						return;
					} else if (timer.state != TimerState.TimerRunning) {
						timer.state = TimerState.TimerStopped;
						return;
					} else {

						// In the running state an interrupt only shortens the next sleep. For
						// example, with an interval of 1000, an interrupt after 400 ms leaves 600
						// for the next sleep. A remaining time above a since-shortened interval
						// counts as expired.
						long curTime = SystemClock.uptimeMillis();

						// uptimeMillis wrapped around
						if (curTime < sleepStart)
							sleepMillis -= (curTime + (Long.MAX_VALUE - sleepStart));
						else
							sleepMillis -= (curTime - sleepStart);

						if ((sleepMillis <= 0L)
								|| (sleepMillis > timer.interval)) {

							if (!timer.repeating) {
								timer.state = TimerState.TimerStopped;
								if (timer.listener != null) {
									timer.listener.onTimeout();
								}
								return;
							}

							sleepMillis = timer.interval;
							if (timer.listener != null) {
								timer.listener.onTimeout();
							}
						}
					}
				}
			}
		}
	}
}
