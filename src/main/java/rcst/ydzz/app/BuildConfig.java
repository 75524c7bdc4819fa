package rcst.ydzz.app;

public final class BuildConfig {
}
