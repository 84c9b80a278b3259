/*
 * Timer states: starts Stopped; stop() and reset() signal Stopping and Reseting.
 */
package com.cmcc.aoe.util;

public enum TimerState {
	TimerStopped, TimerRunning, TimerReseting, TimerStopping
}
