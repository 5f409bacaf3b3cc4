/*
 * Carries a single song index value and has no behavior of its own.
 */
package com.priderio.music.module.ui.cmd

class Completion(
	val songIndex: Int
)
