/*
 * Collects the string keys for role and party data, the client and channel settings, and the ad
 * placement IDs that the ad code reads.
 */
package maneger;

public class Constant {
    /**
     * Key names for role attributes; the ID and name constants further down are configuration
     * values, not keys.
     */
    public static final String PARTY = "party";
    public static final String VIP = "vip";
    public static final String SERVER_NAME = "serverName";
    public static final String ROLE_ID = "roleId";
    public static final String ROLE_NAME = "roleName";
    public static final String VERSION = "version";
    public static final String LEVEL = "level";


    public static final String your_tap_client_id = "YOUR_TAP_CLIENT_ID";
    public static final String your_tap_Client_Token = "YOUR_TAP_CLIENT_TOKEN";
    public static final String your_app_channel = "taptap";

    /**
     * your_media_id is not final, so code can reassign it at runtime, unlike the other settings
     * here.
     */
    public static String your_media_id = "YOUR_MEDIA_ID";


    public static final String your_media_name = "疯狂车轮比赛";
    public static final String your_media_key = "YOUR_MEDIA_KEY";
    public static final String SPLASH_POSITION_ID = "890979897";     // 开屏广告id
    public static final String BANNER_POSITION_ID = "103680240";     // 横幅广告id
    public static final String NativeExpress_ID = "985997717";       //模版大高
    public static final String NativeSmallExpress_ID = "985997736";       //模版小高



    public static final String VIDEO_POSITION_ID = "985101132";		 // 激励视频id
    /**
     * The interstitial ID is an int while the other placement IDs are Strings, so it cannot be
     * passed where a String ID is expected.
     */
    public static final int INTERSTITIAL_POSITION_ID = 1042330;     // 插屏广告id
    public static final String VIDEO_INTERSTITIAL_POSITION_ID = "103680061";


}
