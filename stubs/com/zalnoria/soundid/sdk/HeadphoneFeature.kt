package com.zalnoria.soundid.sdk

/**
 * Stand-in for the Sound ID SDK's headphone features (the SDK is not served by the registry).
 */
enum class HeadphoneFeature {
    Elc,
    SoundId
}
