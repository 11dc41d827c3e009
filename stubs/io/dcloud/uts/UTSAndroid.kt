// Stand-in for the uni-app UTS runtime's UTSAndroid, the plug-ins' bridge to their Android host.
// The host sets its activity, app id and uni-app x flag with setHost, and hands each activity
// result that its activity receives to onActivityResult, which passes it to every listener.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.Intent

object UTSAndroid {
    private var activity: Activity? = null
    private var appId = ""
    private var uniAppX = false
    private val resultListeners = mutableListOf<(Int, Int, Intent?) -> Unit>()

    fun setHost(activity: Activity, appId: String, uniAppX: Boolean) {
        this.activity = activity
        this.appId = appId
        this.uniAppX = uniAppX
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultListeners.toList().forEach { it(requestCode, resultCode, data) }
    }

    fun onAppActivityResult(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        resultListeners.add(callback)
    }

    fun getAppContext(): Context? = activity?.applicationContext

    fun getUniActivity(): Activity? = activity

    fun getAppId(): String = appId

    fun isUniAppX(): Boolean = uniAppX
}
