/*
 * Stand-in for the remote status type of the chip vendor's OTA SDK (com.actions.bluetooth.ota), which
 * the registry does not serve; the app only receives it.
 */
package com.actions.bluetooth.ota;

public class RemoteStatus {
}
