package com.zalnoria.soundid.sdk.audio

/**
 * Stand-in for the Sound ID SDK's audio processor type (the SDK is not served by the registry).
 */
class Processor
