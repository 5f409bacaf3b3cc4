/*
 * Turns the current headset's name into a short model code through a fixed table of names.
 */
package com.priderio.music.base.helper

import com.priderio.music.base.vm.appViewModel

/**
 * Gives null when there is no headset, its name is null, or the name is not listed. Matching is
 * exact and case-sensitive, so "1MORE S31" and "1MORE S-31" are both listed and both give "S-31".
 */
fun modelByName(): String? = appViewModel.headset.value?.name?.run {
    when (this) {
        "1MORE ComfoBuds Pro" -> "ES901"
        "1MORE ComfoBuds Mini" -> "EH603"
        "1MORE ComfoBuds Z" -> "EH601"
        "1MORE ComfoBuds 2" -> "ES303"
        "1MORE Aero" -> "ES903"
        "1MORE Neo" -> "EO007"
        "1MORE EVO" -> "EH902"
        "1MORE SonoFlow QC30" -> "HQ33"
        "1MORE SonoFlow" -> "HC905"
        "1MORE PistonBuds Pro" -> "EC302"
        "1MORE S31", "1MORE S-31" -> "S-31"
        "1MORE S10S" -> "S10S"
        "1MORE S10AI" -> "S10AI"
        "1MORE S11" -> "S11"
        "1MORE HQ20" -> "HQ20"
        "1MORE HQ36" -> "HQ36"
        "1MORE HQ51" -> "HQ51"
        "1MORE HQ60" -> "HQ60"
        "1MORE S51" -> "S51"
        "1MORE S70" -> "HS70"
        "1MORE NANO" -> "S200"
        "1MORE S12" -> "S12"
        "1MORE ColorBuds 2" -> "ES602"
        else -> null
    }
}
