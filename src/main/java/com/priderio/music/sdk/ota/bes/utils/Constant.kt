/*
 * Shared constants: a logging switch, the standard Bluetooth Serial Port Profile UUID used for
 * RFCOMM links, and two nested groups of integer codes, message codes from 0x801 and upgrade
 * states from 0x901, whose ranges don't overlap.
 */
package com.priderio.music.sdk.ota.bes.utils

import java.util.UUID

class Constant {
    companion object {
        const val log = true
        val COMMON_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }

    /**
     * MSG WHAT
     */
    class MsgCode {
        companion object {
            const val MSG_OTA_START = 0x801
            const val MSG_OTA_ERR = 0x802
            const val MSG_OTA_PROGRESS = 0x803
        }
    }

    /**
     * 升级状态
     */
    class OtaStatus {
        companion object {
            const val IDLE = 0x901    //空闲
            const val SUCCESS = 0x902 //成功
            const val DOWNLOAD = 0x903 //下载中
            const val UPGRADE = 0x904 //升级中
        }
    }
}
