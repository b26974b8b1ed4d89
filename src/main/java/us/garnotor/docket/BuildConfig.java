package us.garnotor.docket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "us.garnotor.docket";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5";
  public static final int VERSION_CODE = 65;
  public static final int BUILD_YEAR = 2023;
  public static final boolean USE_DEV_SERVER = false;
  public static final boolean USE_TEST_SERVER = false;
}
