// Stands in for the device's saved state: the app (MyApp) as it starts after the user saved the server
// address on the network-settings page, here the stand-in server's address on 127.0.0.1.
package rcst.ydzz.host;

import com.tencent.mmkv.MMKV;

import rcst.ydzz.app.MyApp;

public class DeviceApp extends MyApp {
    /** The address saved under the network-settings page's key, set before the app starts. */
    public static String serverAddress;

    @Override
    public void onCreate() {
        MMKV.initialize(this);
        MMKV.defaultMMKV().putString("interface", serverAddress);
        super.onCreate();
    }
}
