package com.priderio.music.module.ui.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priderio.music.base.api.api
import com.priderio.music.base.app.app
import com.priderio.music.base.tools.isUpdatableVersionName
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.module.ui.uitls.AppUtils
import com.priderio.music.resource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Stand-in for the missing view model of the About screen: checks the app version against the
 * server's version list.
 */
class AboutViewModel : ViewModel() {

    // A newer version on the server opens this app's store page; otherwise a toast says this is
    // the latest version. A failed request only logs.
    fun version() {
        viewModelScope.launch {
            flow { emit(api.version().data()) }
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect {
                    if (isUpdatableVersionName(it?.versionName)) {
                        try {
                            app.startActivity(AppUtils.getIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (exception: Throwable) {
                            exception.printStackTrace()
                        }
                    } else {
                        showSystemToast(R.string.latest_version)
                    }
                }
        }
    }
}
