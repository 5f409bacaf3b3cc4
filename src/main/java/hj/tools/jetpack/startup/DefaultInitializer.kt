package hj.tools.jetpack.startup

import androidx.startup.Initializer

/**
 * @classname: DefaultInitializer
 * @description: 类的作用: Initializer接口默认实现, dependencies默认空列表
 */
interface DefaultInitializer<T : Any> : Initializer<T> {
    /**
     * No prerequisites, so this initializer does not wait for any other to run.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
