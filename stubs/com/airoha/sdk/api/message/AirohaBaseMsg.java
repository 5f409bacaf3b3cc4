/*
 * Stand-in for a device message of the chip vendor's OTA SDK (com.airoha.sdk), which the registry does not serve.
 */
package com.airoha.sdk.api.message;

public class AirohaBaseMsg {
    private final Object msgContent;

    public AirohaBaseMsg(Object msgContent) {
        this.msgContent = msgContent;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
