package com.cmcc.aoe.util;

/**
 * Calls its listener's onTimeout after each interval (in milliseconds), once or repeating, from a
 * TimerThread. The thread reads these fields under lock.
 */
public final class Timer {
	final Object lock = new Object();
	TimerState state = TimerState.TimerStopped;
	long interval;
	boolean repeating;
	TimerListener listener;
	private TimerThread thread;

	public Timer(long interval, boolean repeating, TimerListener listener) {
		this.interval = interval;
		this.repeating = repeating;
		this.listener = listener;
	}

	/** Starts a thread when the timer is stopped and none of its threads still runs. */
	public void start() {
		synchronized (lock) {
			if (state != TimerState.TimerStopped || (thread != null && thread.isAlive())) {
				return;
			}
			thread = new TimerThread();
			thread.timer = this;
			thread.start();
		}
	}

	public void stop() {
		signal(TimerState.TimerStopping);
	}

	/** Starts a full period anew. */
	public void reset() {
		signal(TimerState.TimerReseting);
	}

	private void signal(TimerState next) {
		synchronized (lock) {
			if (thread != null && thread.isAlive()) {
				state = next;
				thread.interrupt();
			}
		}
	}
}
