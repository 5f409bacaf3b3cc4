/*
 * Gson type token for deserializing a mutable list of strings.
 */
package com.priderio.music.module.ui.activity

import com.google.gson.reflect.TypeToken

class DeleteDeviceTypeToken : TypeToken<MutableList<String>>()
