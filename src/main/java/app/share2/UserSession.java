/*
 * Static read-only accessors over the stored login state that return empty or zero defaults when
 * nothing is stored.
 */
package app.share2;

import com.tencent.mmkv.MMKV;

import app.util.SettingsStore;
import app.util.StringUtil2;

/**
 * 用户会话管理类，统一处理登录状态、用户ID、Token等信息的获取
 */
public class UserSession {
    public static String getMobile(){
        return SettingsStore.getString("mobile", "");
    }
    /**
     * 判断用户是否已登录（同时验证登录标记和Token非空）
     */
    public static boolean isLoggedIn() {
        SettingsStore.getBoolean("isLogin", false);
        StringUtil2.isBlank(SettingsStore.getString("token", ""));
        // A leftover isLogin flag with a blank token counts as logged out.
        return SettingsStore.getBoolean("isLogin", false)
                && !StringUtil2.isBlank(SettingsStore.getString("token", ""));
    }

    /** Same as isLoggedIn(). */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 获取当前登录用户ID（未登录返回0）
     */
    public static long getLoginUserId() {
        // Unlike the other getters, this one reads a named MMKV instance directly and returns 0
        // when loginUserId is absent.
        MMKV mmkv = MMKV.mmkvWithID("shiwen");
        return mmkv.decodeLong("loginUserId", 0);
    }
    public static String getInviteCode() {
        return SettingsStore.getString("inviteCode", "");
    }
    /**
     * 获取用户Token（未登录返回空字符串）
     */
    public static String getToken() {
        return SettingsStore.getString("token", "");
    }


}
