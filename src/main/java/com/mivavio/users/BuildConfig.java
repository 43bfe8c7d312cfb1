package com.mivavio.users;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivavio.users";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodMinSdk16";
  public static final int VERSION_CODE = 221;
  public static final String VERSION_NAME = "2.3.9";
  // Field from flavor: minSdk16
  public static final String FLAVOR_minSdk = "minSdk16";
  // Field from flavor: prod
  public static final String FLAVOR_server = "prod";
}
