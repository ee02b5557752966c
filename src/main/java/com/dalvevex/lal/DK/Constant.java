/*
 * Holds the application id, key and secret that BaiduDuoKu.initApp passes to the DkPlatform
 * settings.
 */
package com.dalvevex.lal.DK;

public class Constant {
    public static final boolean DEBUG = true;
    /**
     * dk插件接口 测试应用
     */
    public static final String appKey_DkDemo ="YOUR_APP_KEY";
    public static final String appId_DkDemo = "YOUR_APP_ID";
    public static final String appSecret_DkDemo = "YOUR_APP_SECRET";
}
