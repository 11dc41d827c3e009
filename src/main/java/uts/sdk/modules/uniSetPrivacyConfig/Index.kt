/*
 * Logs the privacy settings as JSON, then passes that JSON with the app context, app id and
 * uni-app x flag to SDKInit.init.
 */
package uts.sdk.modules.uniSetPrivacyConfig

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

val setPrivacyConfig = fun(privacyConfig: UTSJSONObject) {
	console.log(JSON.stringify(privacyConfig))
	SDKInit.init(UTSAndroid.getAppContext()!!,JSON.stringify(privacyConfig),UTSAndroid.getAppId(),UTSAndroid.isUniAppX())
}

fun setPrivacyConfigByJs(privacyJson: UTSJSONObject){
	setPrivacyConfig(privacyJson) 
}
