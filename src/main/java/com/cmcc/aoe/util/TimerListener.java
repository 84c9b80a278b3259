/*
 * Callback a Timer calls on each timeout, from its timer thread.
 */
package com.cmcc.aoe.util;

public interface TimerListener {
	void onTimeout();
}
