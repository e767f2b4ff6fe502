package com.weldemex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralnora.farmcourses";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "weldemex";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "";
}
