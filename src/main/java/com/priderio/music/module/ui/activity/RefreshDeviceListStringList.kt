/*
 * Another Gson type token for a nullable list of nullable strings.
 */
package com.priderio.music.module.ui.activity

import com.google.gson.reflect.TypeToken

class RefreshDeviceListStringList : TypeToken<List<String?>?>()
