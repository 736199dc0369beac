/*
 * Holds the app, ad-position and analytics identifiers that the SDK wrapper and the activities
 * read. Each one is a mutable static String.
 */
package com.mivonex.jedbs.vivo;

public class Constans {

    /**
     * Passed to VivoAdManager.init, separately from SDKUNION_APPID, which initialises the union
     * SDK.
     */
    public static String SDK_ADAPPID = "YOUR_VIVO_AD_APP_ID";
    //游戏内使用到的信息流广告
    public static String SDK_NATIVE_ID ="YOUR_VIVO_NATIVE_POSITION_ID";
    //游戏底部的banner广告
    public static String SDK_BANNER_ID = "YOUR_VIVO_BANNER_POSITION_ID";

    public static String SDK_INTERSTIAL_ID = "YOUR_VIVO_INTERSTITIAL_POSITION_ID";

    //开屏页
    public static String SPLASH_POSITION_ID="YOUR_VIVO_SPLASH_POSITION_ID";
    //激励视频
    public static String VIDEO_POSITION_ID="YOUR_VIVO_VIDEO_POSITION_ID";

    //友盟
    public static String umengId="YOUR_UMENG_APP_KEY";
    //下面是游戏填写的SDK内容  跟上面没关系

    //VIVO分配的APPID
    public static String SDKUNION_APPID="YOUR_VIVO_UNION_APP_ID";

}
