/*
 * Stand-in for the AOE push SDK (outside code, not rebuilt here): the callback type that
 * AoiSDK.init takes.
 */
package com.cmcc.aoe.sdk;

public interface AoiCallback {
}
