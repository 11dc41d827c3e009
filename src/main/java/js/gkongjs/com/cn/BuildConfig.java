package js.gkongjs.com.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "js.gkongjs.com.cn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 203;
  public static final String VERSION_NAME = "2.0.3";
  public static final String OAK = "YOUR_OAK_HERE";
  public static final String UTSVersion = "42354346333039";
}
