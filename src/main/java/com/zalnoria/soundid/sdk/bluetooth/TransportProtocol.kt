/*
 * Names the supported transport protocols and maps a service UUID string to the default protocol
 * for it.
 */
package com.zalnoria.soundid.sdk.bluetooth

enum class TransportProtocol {
    SoundId,
    Gaia,
    Auto;

    companion object {
        fun getDefaultForServiceUuid(serviceUuid: String): TransportProtocol {
            // Matching uses exact string equality, so each UUID must arrive in this lowercase,
            // hyphenated form. Any other string, including a differently cased one, throws an
            // IllegalArgumentException that names the value.
            return when (serviceUuid) {
                "2715f000-53bc-4977-bd0e-34971b40db7b" -> {
                    TransportProtocol.SoundId
                }
                "00001107-d102-11e1-9b23-00025b00a5a5" -> {
                    TransportProtocol.Gaia
                }
                "00001101-0000-1000-8000-00805f9b34fb" -> {
                    TransportProtocol.Auto
                }
                else -> {
                    throw IllegalArgumentException(
                        String.format(
                            "Unsupported serviceUuid %s",
                            serviceUuid
                        )
                    )
                }
            }
        }
    }
}
