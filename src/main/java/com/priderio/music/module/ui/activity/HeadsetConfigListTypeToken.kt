/*
 * Gson type token that carries the generic List<HeadsetConfig?> type for fromJson.
 */
package com.priderio.music.module.ui.activity

import com.google.gson.reflect.TypeToken
import com.priderio.music.base.api.HeadsetConfigListApiData

class HeadsetConfigListTypeToken : TypeToken<List<HeadsetConfigListApiData.HeadsetConfig?>>()
