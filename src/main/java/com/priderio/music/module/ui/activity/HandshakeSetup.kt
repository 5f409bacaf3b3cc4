/*
 * Sends the EQ mode query, waits 100 ms, and sends the AI license query only for a logged-in user.
 * It then hands every non-null handshake value to CommandHandshakeCollector.
 */
package com.priderio.music.module.ui.activity

import com.priderio.music.base.vm.AppViewModel
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.cmd.cmdHandshake
import com.priderio.music.module.ui.cmd.sendSppGetAiLicense
import com.priderio.music.module.ui.cmd.sendSppGetEQMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull

/**
 * 查询EQ模式，登录时查询AI授权，随后持续监听握手状态
 */
internal suspend fun handshakeSetup(headsetViewModel: AppViewModel) {
    sendSppGetEQMode()

    delay(100)

    if (MyApplication.isLogin) {
        sendSppGetAiLicense()
    }

    // Suspends here for as long as the handshake flow keeps emitting.
    cmdHandshake.filterNotNull().collect(CommandHandshakeCollector(headsetViewModel))
}
