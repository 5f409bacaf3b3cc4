/*
 * Supplies fixed lists of ten integers, one list per equalizer-style preset, plus a list of
 * localized preset names whose contents depend on the current headset held in appViewModel. Every
 * function builds and returns a new mutable list on each call, so a caller can edit its copy
 * without changing what later calls return. custSoundData reads the headset's name and
 * configuration at call time, so its result reflects whatever those LiveData-style values held at
 * that moment.
 */
package com.priderio.music.base.test

import com.priderio.music.base.app.app
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.resource.R

/**
 * Returns the ascending indices 0 until count, so count 3 gives [0, 1, 2]; a count of zero or
 * below gives an empty list.
 */
fun testData(count: Int = 10): MutableList<Int> {
    val list = mutableListOf<Int>()
    for (i in 0 until count) {
        list.add(i)
    }
    return list
}

/**
 * Returns count copies of 60, the same flat value defaultData uses for all ten of its entries;
 * count 0 gives an empty list.
 */
fun testGainData(count: Int = 10): MutableList<Int> {
    val gain = mutableListOf<Int>()
    for (g in 0 until count) {
        gain.add(60)
    }
    return gain
}

/**
 * Builds the name list in a fixed order: three common entries first, then a group chosen by the
 * headset name, then an optional custom entry.
 */
fun custSoundData(): MutableList<String> {
    val names = mutableListOf<String>()
    names.add(app.getString(R.string.studio))
    names.add(app.getString(R.string.bass_reducer))
    names.add(app.getString(R.string.bass_booster))
    // A null headset or null name falls to the else branch, so with no headset the full nine-name
    // group is used.
    when (appViewModel.headset.value?.name) {
        "1MORE S51",
        "1MORE S70",
        "1MORE HQ20",
        "1MORE S20",
        "1MORE S52",
        "1MORE S22",
        "1MORE S25",
        "1MORE S20PRO",
        "1MORE S20Ultra",
        "1MORE S23",
        "1MORE AERO Ⅱ",
        "1MORE S21",
        "1MORE Q50",
        "1MORE S11",
        "1MORE S12",
        "1MORE S10AI",
        "1MORE S10S",
        "1MORE Q21",
        "1MORE NANO",
        "1MORE HQ36" -> {
            // Any headset name in the list above yields 3 + 3 = 6 names, or 7 when the custom
            // entry is added.
            names.add(app.getString(R.string.loud))
            names.add(app.getString(R.string.classical))
            names.add(app.getString(R.string.pop))
        }

        "1MORE S-31" -> {
            // This single name yields only 4 names, or 5 with the custom entry.
            names.add(app.getString(R.string.loud))
        }

        else -> {
            // The default group gives 3 + 9 = 12 names, or 13 with the custom entry.
            names.add(app.getString(R.string.acoustic))
            names.add(app.getString(R.string.classical))
            names.add(app.getString(R.string.podcast))
            names.add(app.getString(R.string.deep))
            names.add(app.getString(R.string.electronic))
            names.add(app.getString(R.string.hiphop))
            names.add(app.getString(R.string.lounge))
            names.add(app.getString(R.string.pop))
            names.add(app.getString(R.string.loud))
        }
    }
    // When headsetConfig has no value, the let block is skipped and no custom entry is added.
    appViewModel.headsetConfig.value?.let {
        if (it.isCustomSoundAble()) names.add(app.getString(R.string.custom_eqs))
    }

    return names
}

/**
 * Every entry is 60; the other presets use 60 for their unchanged entries.
 */
fun defaultData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    return list
}

/**
 * Only the first three entries drop below 60 (10, 30, 50); the remaining seven stay at 60.
 */
fun reduceBassData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(10)
    list.add(30)
    list.add(50)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    return list
}

/**
 * Only the first two entries rise above 60 (120, 70); the rest stay at 60.
 */
fun increaseBassData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(120)
    list.add(70)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(60)
    return list
}

fun acousticData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(120)
    list.add(60)
    list.add(80)
    list.add(60)
    list.add(80)
    list.add(90)
    list.add(90)
    list.add(80)
    list.add(70)
    list.add(60)
    return list
}

fun classicalData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(110)
    list.add(80)
    list.add(60)
    list.add(50)
    list.add(60)
    list.add(60)
    list.add(60)
    list.add(70)
    list.add(80)
    list.add(90)
    return list
}

fun podcastData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(20)
    list.add(60)
    list.add(90)
    list.add(110)
    list.add(110)
    list.add(100)
    list.add(90)
    list.add(70)
    list.add(60)
    list.add(60)
    return list
}

fun deepData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(120)
    list.add(60)
    list.add(70)
    list.add(100)
    list.add(90)
    list.add(70)
    list.add(60)
    list.add(50)
    list.add(50)
    list.add(50)
    return list
}

fun electronicData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(120)
    list.add(60)
    list.add(40)
    list.add(120)
    list.add(90)
    list.add(70)
    list.add(60)
    list.add(60)
    list.add(90)
    list.add(100)
    return list
}

fun hiphopData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(110)
    list.add(70)
    list.add(40)
    list.add(70)
    list.add(80)
    list.add(80)
    list.add(70)
    list.add(60)
    list.add(70)
    list.add(90)
    return list
}

fun lounge(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(10)
    list.add(50)
    list.add(80)
    list.add(80)
    list.add(60)
    list.add(40)
    list.add(30)
    list.add(60)
    list.add(80)
    list.add(60)
    return list
}

fun pop(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(40)
    list.add(60)
    list.add(80)
    list.add(80)
    list.add(90)
    list.add(80)
    list.add(60)
    list.add(40)
    list.add(40)
    list.add(60)
    return list
}

/**
 * Holds exactly the same ten values as podcastData.
 */
fun vocalBoosterData(): MutableList<Int> {
    val list = mutableListOf<Int>()
    list.add(20)
    list.add(60)
    list.add(90)
    list.add(110)
    list.add(110)
    list.add(100)
    list.add(90)
    list.add(70)
    list.add(60)
    list.add(60)
    return list
}
