/*
 * Gson type token that keeps List<String> at runtime so a JSON array parses into strings.
 */
package com.priderio.music.module.ui.activity

import com.google.gson.reflect.TypeToken

class HeadsetListActivityDeleteDialogTypeToken : TypeToken<List<String>>()
