/*
 * Debounces repeated operations by comparing the current time with a stored timestamp. General use
 * and the pairing window each keep separate state. The pairing check also stores the new time when
 * it reports a repeat, so a steady stream of calls keeps being rejected.
 */
package com.priderio.music.base.ext

//测试防蓝牙重复操作而使用
var lastExcuteTime = 0L

fun isRepeatExcute(time: Long = 1500): Boolean {
    val sysTime = System.currentTimeMillis()
        println("==ttttt=====$lastExcuteTime====$sysTime=======${(sysTime - lastExcuteTime)}")
    val hasLastTime = lastExcuteTime != 0L
    // With the default 1500 ms, a call 1000 ms after the last accepted one returns true and leaves
    // the timestamp unchanged.
    if (hasLastTime && sysTime - lastExcuteTime < time) {       //两次操作时间间隔小于time
        return true
    }
    lastExcuteTime = sysTime
    return false
}

//测试防蓝牙重复操作而使用，弹窗专用
var lastExcuteTimePairing = 1L
fun isRepeatExcutePairing(time: Long = 1500): Boolean {
    val sysTime = System.currentTimeMillis()
    println("==ttttt=====$lastExcuteTimePairing====$sysTime=====time=${(sysTime - lastExcuteTimePairing)}<${time}")
    val hasLastTime = lastExcuteTimePairing != 0L
    if (hasLastTime && sysTime - lastExcuteTimePairing < time) {       //两次操作时间间隔小于time
        lastExcuteTimePairing = sysTime
        System.out.println("==ttttt===1==true")
        return true
    }
    System.out.println("==ttttt===2==false")
    lastExcuteTimePairing = sysTime
    return false
}
 fun setlastExcuteTimePairing0(str:String){
     System.out.println("==ttttt===3==${str}")
    // With a value of 1, the elapsed time is huge, so the next pairing check returns false.
    lastExcuteTimePairing=1L
}

/**
 * 设置lastExcuteTimePairing
 * 当前时间+5秒,
 * */
    fun setlastExcuteTimePairingTimeMillis(){
        // With the timestamp set 5000 ms ahead, elapsed time turns negative, so pairing checks
        // report a repeat during that window.
        lastExcuteTimePairing = System.currentTimeMillis()+5000
    }
