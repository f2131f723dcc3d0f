package io.dcloud.uni35fe367;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.dcloud.uni35fe367";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "0e85464705e0fdf0ecc55ca0ee2c32430";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.1.0";

  public static final String UTSVersion = "33354645333637";
}
