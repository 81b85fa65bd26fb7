package com.tellebex.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.tellebex.android";
  public static final String ENVIRONMENT = "release";
  public static final String BASE_URL_INNIT = "https://apigw.cookwise.example/v1/";
  public static final int VERSION_CODE = 250;
  public static final String VERSION_NAME = "2.67.0";
}
