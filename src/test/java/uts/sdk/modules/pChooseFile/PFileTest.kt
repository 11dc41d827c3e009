/*
 * Tests the file-picking plug-in against the simulated host. In each pick test, a pick is started
 * and then answered with answerPicker, which sends back a content URI for a local file. The checks
 * cover the picker intent and its request code, where the document is copied and under what name,
 * and that successive picks reach only their own callbacks. They also check that failed picks
 * report the failure string.
 */
package uts.sdk.modules.pChooseFile

import android.content.Intent
import io.dcloud.uts.UTSCallback
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.answerPicker
import uts.sdk.modules.documentUri
import uts.sdk.modules.startHost

@RunWith(RobolectricTestRunner::class)
class PFileTest {
    private fun document(name: String, text: String) =
        File(createTempDirectory().toFile(), name).apply { writeText(text) }

    @Test
    fun aPickFromJavaScriptGetsThePathOfACopyOfTheDocument() {
        val host = startHost("__UNI__TEST", true)
        val results = mutableListOf<Any?>()
        PFileByJs.chooseFile(MyCallBackJSONObject().apply { complete = UTSCallback { results += it[0] } })
        val doc = document("report.txt", "picked text")
        val picker = answerPicker(host, doc)

        assertEquals(12000, picker.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("*/*", picker.intent.type)
        assertTrue(picker.intent.hasCategory(Intent.CATEGORY_OPENABLE))
        val copy = File(results.single() as String)
        assertEquals(host.externalCacheDir, copy.parentFile)
        // Only the extension of report.txt carries over into the copy's temp_<digits> name.
        assertTrue(copy.name, copy.name.matches(Regex("temp_\\d+\\.txt")))
        assertArrayEquals(doc.readBytes(), copy.readBytes())
    }

    @Test
    fun eachPickReachesOnlyItsOwnCallbackAndAnUntypedOrUnreadableDocumentFails() {
        val host = startHost("__UNI__TEST", true)
        val first = mutableListOf<Any?>()
        val second = mutableListOf<Any?>()
        val third = mutableListOf<Any?>()
        PFile.chooseFile(MyCallBack { first += it })
        // This path does not exist, so DocumentProvider.getType gives null and the pick must
        // report 失败.
        answerPicker(host, File("/missing/notes.txt"))
        PFile.chooseFile(MyCallBack { second += it })
        answerPicker(host, document("b.txt", "second"))
        PFile.chooseFile(MyCallBack { third += it })
        // A directory exists and so gets a type from getType, yet it cannot be read as a document,
        // so this pick must fail too.
        answerPicker(host, createTempDirectory().toFile())

        assertEquals(listOf("失败"), first)
        assertEquals("second", File(second.single() as String).readText())
        assertEquals(listOf("失败"), third)
    }

    @Test
    fun aUriIsCopiedUnderAUniqueNameByTheNamingRules() {
        val host = startHost("__UNI__TEST", true)
        val copy = File(PFile.copyUriToFile(host, documentUri(document("photo.png", "png bytes"))))
        assertTrue(copy.name, copy.name.matches(Regex("temp_\\d+\\.png")))
        assertEquals("png bytes", copy.readText())
        // An extension with no known MIME type, such as .zzz, still carries over to the copy.
        assertTrue(PFile.copyUriToFile(host, documentUri(document("table.zzz", "a,b"))).endsWith(".zzz"))

        val before = System.currentTimeMillis()
        val name = PFile.generateUniqueFileName("report.pdf", "text/plain")
        // The digits are a millisecond clock reading taken inside the call, so they lie between
        // the readings before and after it; the name's own .pdf wins over text/plain.
        assertTrue(name.removePrefix("temp_").removeSuffix(".pdf").toLong() in before..System.currentTimeMillis())
        // With no extension in the name, the MIME type supplies one: image/jpeg gives .jpg.
        assertTrue(PFile.generateUniqueFileName("report", "image/jpeg").matches(Regex("temp_\\d+\\.jpg")))
        // After the last dot here comes "/x", which is not taken as an extension, so text/plain
        // decides and gives .txt.
        assertTrue(PFile.generateUniqueFileName("a.b/../x", "text/plain").matches(Regex("temp_\\d+\\.txt")))
    }
}
