package hj.tools.android

import android.content.Context
import android.content.pm.PackageInfo

/**
 * 获取应用的版本名称。
 *
 * 调用 [packageInfoOrNull] 方法获取应用的 PackageInfo，并从中获取版本名称（versionName）。
 *
 * @return 应用的版本名称，如果获取失败返回 null。
 */
val Context.appVersionName get() = packageInfoOrNull()?.versionName

/**
 * 获取指定包名的 [PackageInfo] 对象，如果获取失败则返回 null 或通过 [onFailure] 自定义返回值。
 *
 * @param flags 用于指定获取包信息的附加行为，默认为 0。
 * @param onFailure 提供自定义的错误处理逻辑，默认返回 null。
 * @return 指定包名的 [PackageInfo] 对象，或 null。
 */
fun Context.packageInfoOrNull(flags: Int = 0, onFailure: (Throwable) -> PackageInfo? = { null }) = try {
    // This queries this app's own package, not some other package.
    packageManager.getPackageInfo(packageName, flags)
} catch (e: Throwable) {
    // Every Throwable lands here, including NameNotFoundException. The caller gets whatever
    // onFailure returns, which is null by default.
    onFailure(e)
}
