/*
 * Singleton wrapper that reads and writes boolean flags under fixed MMKV keys.
 */
package rcst.ydzz.app.utils;

/**
 * The app's own settings: the first-open flag and the accepted agreement, kept through MMKV.
 */
public final class SettingSPUtils {

    private static final String KEY_IS_FIRST_OPEN = "key_is_first_open";
    private static final String KEY_AGREEMENT_ACCEPTED = "key_agreement_accepted";

    /**
     * Created eagerly; the class keeps no state of its own, so one instance serves all callers.
     */
    private static final SettingSPUtils INSTANCE = new SettingSPUtils();

    private SettingSPUtils() {
    }

    public static SettingSPUtils getInstance() {
        return INSTANCE;
    }

    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
        // saved.
        return MMKVUtils.getInstance().decodeBool(KEY_IS_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean isFirstOpen) {
        MMKVUtils.put(KEY_IS_FIRST_OPEN, isFirstOpen);
    }

    public void setAgreementAccepted(boolean accepted) {
        MMKVUtils.put(KEY_AGREEMENT_ACCEPTED, accepted);
    }
}
