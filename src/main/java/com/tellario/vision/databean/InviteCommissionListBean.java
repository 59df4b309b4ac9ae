/*
 * One row of commission history: who the order came from, the goods name and order amount, a rate,
 * the commission, the invite level and a time label. order_amount and commission travel as strings
 * while rate is a double, so any arithmetic across them has to parse the strings first. Both sides
 * use the Parcel order id, nickname, avatar, goods_name, order_amount, rate, commission, level,
 * createtime_text.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCommissionListBean implements Parcelable {

    private int id;
    private String from_user_nickname;
    private String from_user_avatar_url;
    private String goods_name;
    /**
     * Kept as a String, so the amount stays exactly as received and nothing is rounded here.
     */
    private String order_amount;
    /**
     * The only floating-point money field in the row; this class never computes commission from
     * rate and order_amount.
     */
    private double rate;
    private String commission;      //佣金
    private int level;              //邀请好友级别
    /**
     * Already a text label; no time value is parsed or formatted in this class.
     */
    private String createtime_text;

    /**
     * Reads in the same order writeToParcel writes, including the double for rate between two
     * strings.
     */
    public InviteCommissionListBean(Parcel in) {
        id = in.readInt();
        from_user_nickname = in.readString();
        from_user_avatar_url = in.readString();
        goods_name = in.readString();
        order_amount = in.readString();
        rate = in.readDouble();
        commission = in.readString();
        level = in.readInt();
        createtime_text = in.readString();
    }

    /**
     * Rebuilds rows through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<InviteCommissionListBean> CREATOR = new Creator<InviteCommissionListBean>() {
        @Override
        public InviteCommissionListBean createFromParcel(Parcel in) {
            return new InviteCommissionListBean(in);
        }

        @Override
        public InviteCommissionListBean[] newArray(int size) {
            return new InviteCommissionListBean[size];
        }
    };

    public String getCommission() {
        return commission;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public String getFrom_user_avatar_url() {
        return from_user_avatar_url;
    }

    public String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public double getRate() {
        return rate;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public void setFrom_user_avatar_url(String from_user_avatar_url) {
        this.from_user_avatar_url = from_user_avatar_url;
    }

    public void setFrom_user_nickname(String from_user_nickname) {
        this.from_user_nickname = from_user_nickname;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a missing nickname, avatar or time label comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(from_user_nickname);
        dest.writeString(from_user_avatar_url);
        dest.writeString(goods_name);
        dest.writeString(order_amount);
        dest.writeDouble(rate);
        dest.writeString(commission);
        dest.writeInt(level);
        dest.writeString(createtime_text);
    }
}
