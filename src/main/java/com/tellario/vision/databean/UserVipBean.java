/*
 * Holds a user's VIP state as plain fields with getters and setters. Unlike the other beans here,
 * it does not implement Parcelable, so it cannot be put into a Bundle or Intent as one.
 */
package com.tellario.vision.databean;

public class UserVipBean {

    private String expires_time_text;
    /**
     * An int, not a boolean, so any numeric value set is returned as it is.
     */
    private int is_vip;
    private String vip_expire_image;
    private String vip_expire_image_heng;

    public String getExpires_time_text() {
        return this.expires_time_text;
    }

    public int getIs_vip() {
        return this.is_vip;
    }

    public String getVip_expire_image() {
        return this.vip_expire_image;
    }

    public String getVip_expire_image_heng() {
        return vip_expire_image_heng;
    }

    public void setExpires_time_text(String expires_time_text) {
        this.expires_time_text = expires_time_text;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setVip_expire_image(String vip_expire_image) {
        this.vip_expire_image = vip_expire_image;
    }

    public void setVip_expire_image_heng(String vip_expire_image_heng) {
        this.vip_expire_image_heng = vip_expire_image_heng;
    }
}
