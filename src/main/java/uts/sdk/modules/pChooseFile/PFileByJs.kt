/*
 * Exposes PFile's helpers under ByJs JVM names for script callers, delegating each call unchanged.
 * chooseFile adapts the JSON-object callback into a MyCallBack.
 */
package uts.sdk.modules.pChooseFile

import android.content.Context
import android.net.Uri

@Suppress("warning")
open class PFileByJs : PFile() {
    companion object {

        /**
         * JvmName sets the method name that Java-side callers see.
         */
        @JvmName("copyUriToFileByJs")
        fun copyUriToFile(context: Context, uri: Uri): String {
            return PFile.copyUriToFile(context, uri)
        }

        @JvmName("generateUniqueFileNameByJs")
        fun generateUniqueFileName(originalName: String, mimeType: String): String {
            return PFile.generateUniqueFileName(originalName, mimeType)
        }

        // 根据文件的 MIME 类型来获取对应的扩展名
        @JvmName("getExtensionFromMimeTypeByJs")
        fun getExtensionFromMimeType(mimeType: String): String {
            return PFile.getExtensionFromMimeType(mimeType)
        }

        // 获取文件原始名称
        @JvmName("getFileNameFromUriByJs")
        fun getFileNameFromUri(context: Context, uri: Uri): String {
            return PFile.getFileNameFromUri(context, uri)
        }

        @JvmName("chooseFileByJs")
        fun chooseFile(callback: MyCallBackJSONObject) {
            // complete is read only when the result arrives; if it is still unassigned then, the
            // lateinit access throws.
            return PFile.chooseFile(MyCallBack {
                callback.complete.invoke(it)
            })
        }


    }
}
