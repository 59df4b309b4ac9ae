/*
 * Writes the logged-in user's profile fields, token and login flag into SettingsStore after login,
 * and removes them again on logout. Among the keys written here are several that UserSession reads
 * back, such as token, isLogin, mobile and inviteCode.
 */
package app.share2;

import com.tellario.vision.databean.UserBean;

import app.util.SettingsStore;
import app.util.StringUtil2;

public class UserCacheHelper {
    /**
     * 保存用户信息（从userBean中提取需要的字段存储）
     * @param userBean 用户对象，为null时不做任何操作
     */
    public static void saveUserInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        SettingsStore.putValue("loginUserId", userBean.getUser_id());
        SettingsStore.putValue("nickname", userBean.getNickname());
        SettingsStore.putValue("avatar", userBean.getAvatar());
        // A blank mobile, or one containing '@', is stored as an empty string, so an email-like
        // value never appears as the phone number.
        if(StringUtil2.isBlank(userBean.getMobile())||userBean.getMobile().contains("@")) {
            SettingsStore.putValue("mobile", "");
        }else{
            SettingsStore.putValue("mobile", userBean.getMobile());

        }       SettingsStore.putValue("email", userBean.getEmail());
        // 保存VIP背景图
        SettingsStore.putValue("vipImg", userBean.getVip_bgimg());
        SettingsStore.putValue("inviteUrl", userBean.getInvite_url());
        SettingsStore.putValue("token", userBean.getToken());
        SettingsStore.putValue("inviteCode", userBean.getInvite_code());
        // isLogin is written together with the token. UserSession counts the user as logged in
        // only when the flag is true and the token is not blank.
        SettingsStore.putValue("isLogin", true);
        SettingsStore.putValue("isFirstNewWords", userBean.getIs_show_h5_words());
    }
    /**
     * 清除所有登录/用户相关的缓存数据
     */
    public static void clearLoginCache() {
        // Clearing also removes wordBookId and wordsToken, which saveUserInfo never writes, so
        // those user-specific keys are reset with the session.
        SettingsStore.removeValue("wordBookId");
        SettingsStore.removeValue("loginUserId");
        SettingsStore.removeValue("nickname");
        SettingsStore.removeValue("avatar");
        SettingsStore.removeValue("mobile");
        SettingsStore.removeValue("vipImg");
        SettingsStore.removeValue("email");
        SettingsStore.removeValue("inviteUrl");
        SettingsStore.removeValue("isFirstNewWords");
        SettingsStore.removeValue("inviteCode");
        SettingsStore.removeValue("token");

        SettingsStore.removeValue("wordsToken");
        SettingsStore.removeValue("isLogin");
    }

    /** Same as clearLoginCache() (the session-expired path of TabsActivity). */
    public void clearUserData() {
        clearLoginCache();
    }
}
