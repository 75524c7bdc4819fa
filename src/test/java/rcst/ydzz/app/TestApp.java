package rcst.ydzz.app;

import com.tencent.mmkv.MMKV;

/**
 * The app as a device has it after the user saved the server address on the network-settings
 * page: the address of the server the tests start on 127.0.0.1.
 */
public class TestApp extends MyApp {
    @Override
    public void onCreate() {
        MMKV.initialize(this);
        MMKV.defaultMMKV().putString("interface", AppTest.address());
        super.onCreate();
    }
}
