/*
 * Lets the user pick any openable document through the system picker and copies it into the app's
 * external cache. chooseFile stores the callback in shared companion state and launches
 * ACTION_GET_CONTENT with a fixed request code. A single result listener then runs copyUriToFile,
 * which names the copy through getFileNameFromUri and generateUniqueFileName. The listener passes
 * the cache path or a failure text to the stored callback, so only the latest pick's callback is
 * served.
 */
package uts.sdk.modules.pChooseFile

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import io.dcloud.uts.Date
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.substring
import io.dcloud.uts.toString

import java.io.File
import java.io.FileOutputStream

@Suppress("warning")
open class PFile {
    companion object {
        /**
         * Matched in the result listener so that results from other activities are ignored.
         */
        private var customRequestCode: Number = 12000
        /**
         * Holds the latest callback and, once non-null, marks that the result listener is already
         * registered.
         */
        private var pickCallback: MyCallBack? = null

        /**
         * Returns the cache path, or "" when the stream cannot be opened; a copy error is logged
         * and thrown on, so chooseFile reports failure.
         */
        fun copyUriToFile(context: Context, uri: Uri): String {
            val contentResolver = context.contentResolver
            val originalFileName: String = getFileNameFromUri(context, uri)
            // A null MIME type makes this line throw before any file is created; chooseFile then
            // reports its failure text.
            val mimeType = contentResolver.getType(uri)!!  // 获取文件的 MIME 类型

            // 确保文件名唯一且适合本地存储
            val uniqueFileName: String = generateUniqueFileName(originalFileName, mimeType) // 使用时间戳和扩展名来命名文件

            // 在缓存目录中创建文件
            val file = File(context.externalCacheDir, uniqueFileName)

            // 读取文件内容并写入新创建的文件
            try {
                val inputStream = contentResolver.openInputStream(uri)
                val outputStream = FileOutputStream(file)

                // Both use blocks close their streams. If openInputStream returned null, the inner
                // use yields null and the elvis returns "" after the output file was already
                // opened.
                outputStream.use { inputStream?.use { stream ->
                    val buffer = ByteArray(64 * 1024) // 64KB 的缓冲区
                    var len: Int
                    // Copies in 64 KB chunks until read returns -1 at end of stream; len is the
                    // size of each chunk.
                    while ((stream.read(buffer).also { len = it }) != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                } } ?: return ""
            } catch (e: Throwable) {
                console.log(e)
                throw e
            }

            return file.path
        }

        /**
         * Returns temp_<millisecond timestamp><extension>; for example, "report.pdf" at time 123
         * gives "temp_123.pdf".
         */
        fun generateUniqueFileName(originalName: String, mimeType: String): String {
            val timestamp = Date.now()
            var extension: String = if (originalName != "") {
                val extensionIndex = originalName.lastIndexOf(".")
                if (extensionIndex >= 0) {
                    // The substring keeps the dot and only the last suffix, so "a.tar.gz" yields
                    // ".gz".
                    originalName.substring(extensionIndex)
                } else {
                    ""
                }
            } else {
                ""
            }
            // A name like "v1.0/readme" would give "0/readme", so any suffix with a path separator
            // is discarded.
            if (extension.contains('/') || extension.contains('\\')) {
                extension = ""
            }
            // With no usable suffix, for example "README" with text/plain, the extension comes
            // from the MIME type map.
            if (extension.isEmpty() && mimeType != "") {
                extension = getExtensionFromMimeType(mimeType) // 根据 MIME 类型获取扩展名
            }
            return "temp_${timestamp.toString(10)}${extension}"
        }

        // 根据文件的 MIME 类型来获取对应的扩展名
        fun getExtensionFromMimeType(mimeType: String): String {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val extension = mimeTypeMap.getExtensionFromMimeType(mimeType)
            // MimeTypeMap returns the bare extension, or null for unknown types, which yields ""
            // and leaves the name without a suffix.
            return if (extension != null) {
                ".$extension" // 返回扩展名前加上 "."
            } else ""
        }

        // 获取文件原始名称
        fun getFileNameFromUri(context: Context, uri: Uri): String {
            val contentResolver = context.contentResolver
            // Only the display-name column is requested; the selection and sort arguments are left
            // null.
            val cursor: Cursor? = contentResolver.query(
                uri,
                _uA<String>(OpenableColumns.DISPLAY_NAME).toTypedArray(),
                null,
                null,
                null
            )

            try {
                // A null cursor throws here, and the catch below turns that into the "" result.
                val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // An absent column or an empty cursor skips the return, so the method falls
                // through to "".
                if (nameIndex != -1 && cursor.moveToFirst()) {
                    return cursor.getString(nameIndex)
                }
            } catch (e: Throwable) {
                // 查询失败时返回空字符串
            } finally {
                // Runs on every path, including the early return with the name.
                cursor?.close()
            }

            return ""
        }


        fun chooseFile(callback: MyCallBack) {
            // The result listener is registered by the first call only; it hands each result to
            // the callback of the latest pick.
            if (pickCallback == null) UTSAndroid.onAppActivityResult { requestCode, resultCode, data ->
                if (requestCode == customRequestCode) { // 确保请求码匹配
                    // When data is null, the callback is not invoked at all.
                    if (data != null) {
                        try {
                            val uri: Uri? = data.data
                            // A null uri or context throws into the catch, so the callback
                            // receives the failure text instead of a path.
                            val result: String = copyUriToFile(UTSAndroid.getAppContext()!!, uri!!)
                            pickCallback?.complete(result)
                        } catch (e: Throwable){
                            pickCallback?.complete("失败")
                        }
                    }
                }
            }

            // This is assigned after the null check, so a pick started while another is pending
            // takes over that pending result.
            pickCallback = callback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*" // 设置文件类型，例如 "image/*" 表示图片文件
            intent.addCategory(Intent.CATEGORY_OPENABLE)


            // If no activity can handle the intent, nothing launches and the callback is never
            // invoked.
            if (intent.resolveActivity(UTSAndroid.getUniActivity()!!.packageManager) != null) {
                // 使用自定义的请求码启动活动
                UTSAndroid.getUniActivity()!!.startActivityForResult(intent, customRequestCode.toInt())
            }

        }

    }
}
