package hj.tools.android

/**
 * 获取文件的扩展名。
 *
 *
 * 它返回文件名中最后一个点号（`.`）后面的文本作为扩展名。
 *
 * @return 返回文件的扩展名。如果文件没有扩展名，返回空字符串。
 */
val String.extension get() = substringAfterLast('.', "")

/**
 * 获取文件名（不包括扩展名）。
 *
 * 它返回文件名中最后一个点号（`.`）前面的文本作为不包括扩展名的文件名。
 * 如果文件名中没有点号，则该属性将返回的内容将与原始文件名相同。
 *
 * @return 返回文件名（不包括扩展名）字符串。
 */
val String.nameWithoutExtension get() = substringBeforeLast(".")
