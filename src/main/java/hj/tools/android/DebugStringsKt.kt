package hj.tools.android

/**
 * 获取对象的十六进制地址。
 *
 * @receiver Any 对象，可以是任意类型。
 *
 * @return 对象的十六进制地址字符串。
 *
 * @TODO 要获取给定对象的十六进制地址，需要使用 `System.identityHashCode()` 方法来获取对象的哈希码，并将其转换为十六进制字符串。在这里使用 `Integer.toHexString()` 将哈希码转换为十六进制字符串。 **注意**这个方法仅仅用于调试和交流，不应该应用到与业务相关的代码中
 */
val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))

/**
 * 获取对象的类名。
 *
 * @receiver Any 对象，可以是任意类型。
 * @return 包含类名的字符串。
 *
 * @TODO 获取给定对象的类名，需要使用对象的 `javaClass` 属性来获取其对应 Java 类的信息。对象的 `javaClass` 属性返回一个 `java.lang.Class<T>` 实例，表示该对象的 Java 类。如果需要获取类的完全合格名，可以调用 `name` 属性。
 */
val Any.className: String get() = javaClass.name

/**
 * 获取对象的简化类名。
 *
 * @receiver Any 对象，可以是任意类型。
 *
 * @return 对象的简化类名。
 *
 * @TODO 使用`javaClass`获取对象的Java类，然后通过`simpleName`属性获取简化的类名。此属性返回类名，例如`Date`、`Person`等。
 */
val Any.classSimpleName: String get() = javaClass.simpleName
