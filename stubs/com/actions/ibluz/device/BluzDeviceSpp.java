/*
 * Stand-in for the serial-port device link of the chip vendor's OTA SDK (com.actions.ibluz), which the
 * registry does not serve. It names the link that OTAManager uses; the stand-in's link needs no setup.
 */
package com.actions.ibluz.device;

import android.content.Context;

public class BluzDeviceSpp {

    public BluzDeviceSpp(Context context, boolean spp) {
    }

    public void release() {
    }
}
