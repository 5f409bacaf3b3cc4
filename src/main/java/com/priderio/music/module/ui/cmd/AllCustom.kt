/*
 * Carries four nullable strings, a left and right value each for double and triple.
 */
package com.priderio.music.module.ui.cmd

class AllCustom(val doubleLeft: String?, val doubleRight: String?, val tripleLeft: String?, val tripleRight: String?)
