/*
 * Keeps the login state in two stores. The token sits in the default key-value store under a fixed
 * key. The user info sits as JSON in ACache under a key taken from a string resource, with an
 * in-memory copy. login writes both and logout clears both before opening LoginActivity.
 * isLoggedIn reads both stores directly, so it needs both entries to be present.
 */
package rcst.ydzz.app.utils;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.ACache;
import com.xuexiang.xutil.net.JsonUtil;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.LoginActivity;
import rcst.ydzz.app.adapter.entity.UserInfo;

public final class TokenUtils {

    private static String token;
    /**
     * The in-memory copy is filled by the first successful read or by setUserInfo, and cleared by
     * clearUserInfo.
     */
    private static UserInfo cachedUserInfo;

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置令牌，存储在缓存中
     *
     * @param token 令牌
     */
    public static void setToken(String token) {
        TokenUtils.token = token;
        MMKV.defaultMMKV().putString("com.xuexiang.xuidemo.utils.KEY_TOKEN", token);
    }

    /**
     * 清除令牌
     */
    public static void clearToken() {
        token = null;
        MMKV.defaultMMKV().remove("com.xuexiang.xuidemo.utils.KEY_TOKEN");
    }

    /**
     * 判断是否有令牌
     *
     * @return 是否有令牌
     */
    public static boolean hasToken() {
        return MMKV.defaultMMKV().containsKey("com.xuexiang.xuidemo.utils.KEY_TOKEN");
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息，没有则返回null
     */
    public static UserInfo getUserInfo() {
        // 如果缓存中已经存在，那么直接返回
        if (cachedUserInfo != null) {
            return cachedUserInfo;
        }
        // 从缓存中读取
        String userInfo = ACache.get().getAsString(ResUtils.getString(R.string.key_user_info));
        // When nothing is stored, the cache is still null, so null is returned and the next call
        // reads ACache again.
        if (StringUtils.isEmpty(userInfo)) {
            return cachedUserInfo;
        }
        // The parsed object is cached, so later calls skip both the disk read and the JSON parse.
        cachedUserInfo = JsonUtil.fromJson(userInfo, UserInfo.class);
        return cachedUserInfo;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 用户信息
     */
    public static void setUserInfo(UserInfo userInfo) {
        cachedUserInfo = userInfo;
        ACache.get().put(ResUtils.getString(R.string.key_user_info), JsonUtil.toJson(userInfo));
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        cachedUserInfo = null;
        ACache.get().remove(ResUtils.getString(R.string.key_user_info));
    }

    /**
     * 是否已经登录
     *
     * @return true：已经登录
     */
    public static boolean isLoggedIn() {
        // Login needs both the stored user JSON and the token key; the in-memory copy is ignored
        // here.
        return !StringUtils.isEmpty(ACache.get().getAsString(ResUtils.getString(R.string.key_user_info))) && hasToken();
    }

    /**
     * 用户登录
     *
     * @param token    token
     * @param userInfo 用户信息
     */
    public static boolean login(String token, UserInfo userInfo) {
        // Only the token is checked: a null or empty token shows a warning, stores nothing and
        // returns false.
        if (!StringUtils.isEmpty(token)) {
            XToastUtils.showToast("登录成功！");
            // The sign-in is reported to the analytics agent with a fixed provider name and the
            // user's code.
            MobclickAgent.onProfileSignIn("github", userInfo.getCode());
            // 设置令牌和用户信息
            setToken(token);
            setUserInfo(userInfo);
            return true;
        } else {
            XToastUtils.showWarning("登录失败！");
            return false;
        }
    }

    /**
     * 用户退出
     */
    public static void logout() {
        // Logout signs off analytics, clears the token and then the user info, and only after that
        // shows a message and opens the login screen.
        MobclickAgent.onProfileSignOff();
        clearToken();
        clearUserInfo();
        XToastUtils.showError("登出成功！");
        ActivityUtils.startActivity(LoginActivity.class);
    }
}
