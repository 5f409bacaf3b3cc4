@file:JvmName("DialogFragmentKt")

package com.priderio.music.module.ui.dialog

import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.module.ui.MyApplication

/**
 * Returns the first number from startIndex upward that ends no saved gain name; names "A1","A2" and 1
 * give 3.
 */
fun getGainsIndex(startIndex:Int):Int?{
    var index = startIndex
    val gain = HeadsetKV.address(MyApplication.conectedAddress).gains
    var isIndexTaken = false
    if(!gain.isNullOrEmpty()){
        HeadsetKV.address(MyApplication.conectedAddress).gains!!.forEach { sub->
            if(sub.name.endsWith("${index}")){
                index ++
                isIndexTaken = true
            }
        }
        if(isIndexTaken){
            index = getGainsIndex(index)!!
        }
    }
    return index
}
