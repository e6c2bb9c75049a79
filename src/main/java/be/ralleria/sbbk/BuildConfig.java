package be.ralleria.sbbk;

public final class BuildConfig {
  public static final String APPLICATION_ID = "be.ralleria.hadesbbc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hades";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.16";
  // Field from build type: release
  public static final boolean DEBUG = false;
}
