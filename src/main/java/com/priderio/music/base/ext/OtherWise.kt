/*
 * Declares one shared BooleanExt instance whose type argument is Nothing.
 */
package com.priderio.music.base.ext

@Suppress("ClassName")
object OtherWise : BooleanExt<Nothing>()
