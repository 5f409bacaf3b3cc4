package hj.tools.android

import android.content.res.Resources

/**
 * 系统资源对象。
 *
 * @TODO 这段代码将系统资源对象赋值给一个常量属性 `systemResources`。
 */
val systemResources: Resources = Resources.getSystem()
