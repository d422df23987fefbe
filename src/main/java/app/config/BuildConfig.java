package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bj.developer.lexueying";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lexueying";
  public static final int VERSION_CODE = 26006;
  public static final String VERSION_NAME = "2.6.0";
  public static final boolean ENABLED = false;
}
