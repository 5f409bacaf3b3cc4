/*
 * Startup initializer that runs MMKV.initialize with the context and returns the string it gives
 * back.
 */
package hj.tool.mmkv.init

import android.content.Context
import com.tencent.mmkv.MMKV
import hj.tools.jetpack.startup.DefaultInitializer

class MMKVInitializer : DefaultInitializer<String> {
    override fun create(context: Context): String {
        return MMKV.initialize(context)
    }
}
