package uts.sdk.modules

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import io.dcloud.uts.UTSAndroid
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** The uni-app host's activity: it hands each activity result on to UTSAndroid. */
class HostActivity : Activity() {
    /**
     * Without this hand-on, no result reaches the listeners that plug-ins register with
     * UTSAndroid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        UTSAndroid.onActivityResult(requestCode, resultCode, data)
}

/** The device's document app: serves each file by its path, typed by its extension; a missing one has no type. */
class DocumentProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Projection and selection are ignored. The one row names the file even when it is missing, so
     * only getType and openFile tell a bad document apart.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(File(uri.path!!).name)) }
    /**
     * A missing file gives null, the untyped case. An existing one whose extension MimeTypeMap
     * does not know falls back to application/octet-stream.
     */
    override fun getType(uri: Uri) = File(uri.path!!).takeIf { it.exists() }?.let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension) ?: "application/octet-stream"
    }
    /**
     * Always opened read-only, whatever mode is asked. A missing file makes open throw
     * FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

fun documentUri(file: File): Uri = Uri.Builder().scheme("content").authority("documents").path(file.path).build()

/** Starts the host activity with a document app that answers the file picker, and hands it to UTSAndroid. */
fun startHost(appId: String, uniAppX: Boolean): HostActivity {
    Robolectric.setupContentProvider(DocumentProvider::class.java, "documents")
    val picker = ComponentName("documents", "Picker")
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packageManager.addActivityIfNotPresent(picker)
    // The implicit intent from startActivity resolves only through filters that carry
    // CATEGORY_DEFAULT. The picker's intent also asks for OPENABLE and any type.
    val filter = IntentFilter(Intent.ACTION_GET_CONTENT, "*/*")
    filter.addCategory(Intent.CATEGORY_DEFAULT)
    filter.addCategory(Intent.CATEGORY_OPENABLE)
    packageManager.addIntentFilterForActivity(picker, filter)
    // setHost comes after setup, so plug-ins are handed an activity that is already resumed.
    return Robolectric.setupActivity(HostActivity::class.java).also { UTSAndroid.setHost(it, appId, uniAppX) }
}

/** Answers the picker that the host started last with the given file; returns what started it. */
fun answerPicker(host: HostActivity, file: File): IntentForResult {
    // This takes the entry off the list, so a later call does not answer the same pick again.
    val started = shadowOf(host).nextStartedActivityForResult
    // receiveResult finds the request code by the started intent and delivers through
    // HostActivity.onActivityResult.
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(documentUri(file)))
    return started
}
