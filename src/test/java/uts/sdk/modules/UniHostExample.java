/*
 * Runs the host side end to end from JVM system properties. The "privacy" JSON is copied key by
 * key into a UTSJSONObject for setPrivacyConfigByJs. The code then prints what the ad manager
 * chosen by the "uniAppX" property holds. Last, it starts a pick and answers it with the "file"
 * property's file, printing the path and size that the complete callback receives.
 */
package uts.sdk.modules;

import io.dcloud.ads.core.DCloudAdManager;
import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.uts.UTSJSONObject;
import java.io.File;
import java.lang.reflect.Method;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import uts.sdk.modules.pChooseFile.MyCallBackJSONObject;
import uts.sdk.modules.pChooseFile.PFileByJs;
import uts.sdk.modules.uniSetPrivacyConfig.IndexKt;

/**
 * The uni-app host's part, with the user's input (see the README): sets the privacy config, then
 * picks the given file through the device's document app.
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {
    @Test
    public void run() throws Exception {
        // Boolean.getBoolean is true only when the "uniAppX" property is "true", ignoring case; an
        // absent property gives false.
        boolean uniAppX = Boolean.getBoolean("uniAppX");
        HostActivity host = HostKt.startHost("__UNI__EXAMPLE", uniAppX);

        JSONObject privacy = new JSONObject(System.getProperty("privacy", "{}"));
        UTSJSONObject config = new UTSJSONObject();
        // keys() returns an Iterator, so the method reference acts as an Iterable for the loop;
        // nested JSON goes in as JSONObject or JSONArray.
        for (String key : (Iterable<String>) privacy::keys) {
            config.put(key, privacy.get(key));
        }
        IndexKt.setPrivacyConfigByJs(config);
        if (uniAppX) {
            System.out.println("DCloudAdManager: adId=\"" + DCloudAdManager.initConfig.adId + "\" appId=" + DCloudAdManager.initConfig.appId);
            for (Method flag : DCloudAdManager.PrivacyConfig.class.getMethods()) {
                System.out.println("  " + flag.getName() + "=" + flag.invoke(DCloudAdManager.privacyConfig));
            }
        } else {
            System.out.println("DCloudAOLManager: " + DCloudAOLManager.privacyConfig);
        }

        // Without a "file" property, getProperty returns null and new File(null) throws
        // NullPointerException.
        File file = new File(System.getProperty("file")).getAbsoluteFile();
        System.out.println("picking " + file + " (" + file.length() + " bytes)");
        MyCallBackJSONObject callback = new MyCallBackJSONObject();
        callback.complete = args -> System.out.println("complete: " + args[0] + " (" + new File((String) args[0]).length() + " bytes)");
        PFileByJs.Companion.chooseFileByJs(callback);
        // This comes after chooseFileByJs so that its picker is the started activity to answer;
        // the result travels through HostActivity.onActivityResult to UTSAndroid's listeners.
        HostKt.answerPicker(host, file);
    }
}
