package com.zalnoria.soundid.sdk

/**
 * Stand-in for the Sound ID SDK's server regions (the SDK is not served by the registry).
 */
enum class Region {
    USA,
    CHINA,
    USA_STAGING
}
