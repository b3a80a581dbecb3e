package com.nortatia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.nortatia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "2.3.2";
  public static final Boolean ENVIRONMENT = true;
  public static final String BASE_URL = "https://api.userportal.example/";
  public static final String BASE_WEB_PATH = "file:///android_asset/vue/index.html";}
