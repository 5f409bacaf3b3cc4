package com.priderio.music.sdk.ota.airoha.activity

/**
 * The type of AirohaOtaUpgradeActivity's service field, which is never set.
 */
class AirohaService
