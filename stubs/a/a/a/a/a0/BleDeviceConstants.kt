package a.a.a.a.a0

/**
 * Stand-in for the Sound ID SDK's link timing constants (obfuscated internals of a vendor SDK that the
 * registry does not serve). The stand-in's link reads none of them.
 */
interface BleDeviceConstants {
    fun a(): Int
    fun b(): Long
    fun c(): Long
    fun d(): Int
    fun e(): Long
    fun f(): Int
    fun g(): Int
    fun h(): Int
    fun i(): Long
    fun j(): Int
}

/** Stand-in for the Sound ID SDK's characteristic id: a type only (BleDeviceInterface's parameters). */
class CharacteristicId
