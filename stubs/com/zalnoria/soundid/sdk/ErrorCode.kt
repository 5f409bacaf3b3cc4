package com.zalnoria.soundid.sdk

/**
 * Stand-in for the Sound ID SDK's result codes (the SDK is not served by the registry).
 */
enum class ErrorCode {
    NoErrors,
    // the headset did not answer or refused the request
    CommunicationError
}
