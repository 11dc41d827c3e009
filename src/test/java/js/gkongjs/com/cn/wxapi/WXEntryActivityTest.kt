/*
 * Checks that WeChat can open each of the two callback activities by its class name in the app's
 * package. The package manager must resolve that explicit intent to the same class and see it as
 * exported. Once launched, the activity must be finishing with a cancelled result.
 */
package js.gkongjs.com.cn.wxapi

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun weChatOpensBothEntriesByName() {
        for (entry in listOf(WXEntryActivity::class.java, WXPayEntryActivity::class.java)) {
            val intent = Intent().setClassName("js.gkongjs.com.cn", entry.name)
            // resolveActivity gives null when nothing matches, so the !! fails the test here and
            // not at a later assertion.
            val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
            assertEquals(entry.name, info.name)
            assertTrue(info.exported)
            val activity = Robolectric.buildActivity(entry, intent).setup().get()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        }
    }
}
