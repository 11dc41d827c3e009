/*
 * Wraps a lambda that receives a chosen file's path or failure text.
 */
package uts.sdk.modules.pChooseFile

import io.dcloud.uts.UTSObject

open class MyCallBack(public var complete: (data: Any?) -> Unit) : UTSObject() {
}
