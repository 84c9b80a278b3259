package com.cmcc.aoe.util;

import android.os.SystemClock;

public final class TimerThread extends Thread {
	Timer timer;

	@Override
	public final void run() {
		// A run only starts timing from TimerStopped. Any other state here makes this run mark the
		// timer stopped and exit without firing.
		synchronized (timer.lock) {
			if (timer.state != TimerState.TimerStopped) {
				timer.state = TimerState.TimerStopped;
				return;
			} else {
				timer.state = TimerState.TimerRunning;
			}
		}

		// Read once here. After each repeat timeout it is read again, so a changed interval
		// applies from the next period.
		long Millis_Interval = timer.interval;
		long CurrentTime = 0L;
		for (;;) {
			try {
				// Start of this sleep, used after an interrupt to work out how much of the period
				// is left.
				CurrentTime = SystemClock.uptimeMillis();

				Thread.sleep(Millis_Interval);

				synchronized (timer.lock) {
					// While sleeping, other threads may change the state. Resetting starts a full
					// new period, stopping ends the thread, and stopped exits without firing.
					if (timer.state != TimerState.TimerReseting) {
						if (timer.state != TimerState.TimerStopping) {
							if (timer.state != TimerState.TimerStopped) {
								// A one-shot timer is marked stopped before its listener runs.
								if (!timer.repeating) {
									timer.state = TimerState.TimerStopped;
									if (timer.listener != null) {
										timer.listener
												.onTimeout();
									}
									return;
								}

								Millis_Interval = timer.interval;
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
						Millis_Interval = timer.interval;
						continue;
					}
				}
			} catch (InterruptedException e) {
				// On an interrupt, resetting and stopping are handled as above. Running resumes
				// with only the time still owed.
				Object lock_1 = timer.lock;

				synchronized (lock_1) {
					if (timer.state == TimerState.TimerReseting) {
						timer.state = TimerState.TimerRunning;
						Millis_Interval = timer.interval;
					} else if (timer.state == TimerState.TimerStopping) {
						timer.state = TimerState.TimerStopped;
						return;
					} else if (timer.state != TimerState.TimerRunning) {
						timer.state = TimerState.TimerStopped;
						return;
					} else {

						long curTime = SystemClock.uptimeMillis();

						// uptimeMillis wrapped around
						if (curTime < CurrentTime)
							Millis_Interval -= (curTime + (Long.MAX_VALUE - CurrentTime));
						else
							Millis_Interval -= (curTime - CurrentTime);

						// Example: interval 1000, interrupted after 300, sleeps 700 more. Time
						// used up, or a result above the interval, fires at once.
						if ((Millis_Interval <= 0L)
								|| (Millis_Interval > timer.interval)) {

							if (!timer.repeating) {
								timer.state = TimerState.TimerStopped;
								if (timer.listener != null) {
									timer.listener.onTimeout();
								}
								return;
							}

							Millis_Interval = timer.interval;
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
