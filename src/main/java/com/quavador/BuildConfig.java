package com.quavador;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.quavador";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.0";

  public static final int VERSION_CODE = 6;

  public static final Long ENG_EXPIRY_EPOCH_MS = 0L;

  public static final Boolean IS_ENG_BUILD = false;
}
