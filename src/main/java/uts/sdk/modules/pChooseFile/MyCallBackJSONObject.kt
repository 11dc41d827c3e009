/*
 * Script-side callback holder; complete must be assigned before any pick result arrives.
 */
package uts.sdk.modules.pChooseFile

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class MyCallBackJSONObject : UTSJSONObject(){
   public lateinit var complete:UTSCallback

}
