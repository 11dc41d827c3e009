/*
 * Checks where setPrivacyConfigByJs sends a config, based on the uni-app x flag passed to
 * startHost. With the flag set, DCloudAdManager gets an init config with an empty ad id and the
 * host's app id. It also gets flags in which isAdult is false and the unset isCanGetOAID reads as
 * true. Without the flag, DCloudAOLManager gets the same keys as JSON.
 */
package uts.sdk.modules.uniSetPrivacyConfig

import io.dcloud.ads.core.DCloudAdManager
import io.dcloud.sdk.core.DCloudAOLManager
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.startHost

@RunWith(RobolectricTestRunner::class)
class IndexTest {
    private val notAdult = UTSJSONObject().apply { put("isAdult", false) }

    @Test
    fun onUniAppXTheFlagsReachDCloudAdManager() {
        startHost("__UNI__TEST", true)
        setPrivacyConfigByJs(notAdult)

        assertEquals("", DCloudAdManager.initConfig.adId)
        assertEquals("__UNI__TEST", DCloudAdManager.initConfig.appId)
        assertFalse(DCloudAdManager.privacyConfig.isAdult)
        assertTrue(DCloudAdManager.privacyConfig.isCanGetOAID)
    }

    @Test
    fun otherwiseTheJsonReachesDCloudAOLManager() {
        startHost("__UNI__TEST", false)
        setPrivacyConfigByJs(notAdult)

        assertEquals("""{"isAdult":false}""", DCloudAOLManager.privacyConfig.toString())
    }
}
