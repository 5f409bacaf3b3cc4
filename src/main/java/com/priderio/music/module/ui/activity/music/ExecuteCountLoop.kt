/*
 * Suspends for about 100 seconds and prints one line after the last iteration, i = 99, finishes
 * its delay.
 */
package com.priderio.music.module.ui.activity.music

import kotlinx.coroutines.delay

 suspend fun executeCountLoop() { //声明一个函数
    repeat(100) { i -> //启动一个循环，重复100次，i从0开始
        delay(1000L) //延迟1000ms，也就是一秒
        if (i == 99) println("========89999999=====" + i) //如果i记得到99，就把i打印出来
    }
}
