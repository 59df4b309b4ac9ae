/*
 * Gathers a user's invite commission figures: three amounts, direct and indirect invite counts
 * with their commissions, and four strings for the QR, the rate label and two invite images. In
 * the Parcel the numbers come first and the four strings last, and the Parcel constructor must
 * read them in the exact same sequence.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCommissionBean implements Parcelable {

    /**
     * Money values are doubles, so sums such as 0.1 + 0.2 are not exact; code that compares or
     * adds them should round before showing them.
     */
    private double commission;          //可提取佣金
    private double commission_total;    //总佣金
    private double withdraw_total;      //已经提现佣金
    /**
     * Each count is an int and its matching commission a double; the Parcel interleaves them as
     * int then double, first for direct and then for indirect.
     */
    private int direct_num;             //直接邀请人数
    private double direct_commission;   //直接邀佣金
    private int indirect_num;           //间接邀请人数
    private double indirect_commission; //间接邀请佣金
    private String mini_qr;             //邀请小程序二维码
    private String invite_rate_text;    //邀请比例
    private String invite_image;        //竖版邀请图
    private String invite_image_heng;   //横版邀请图

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates.
     */
    public static final Creator<InviteCommissionBean> CREATOR = new Creator<InviteCommissionBean>() {
        @Override
        public InviteCommissionBean createFromParcel(Parcel in) {
            return new InviteCommissionBean(in);
        }

        @Override
        public InviteCommissionBean[] newArray(int size) {
            return new InviteCommissionBean[size];
        }
    };

    public double getCommission() {
        return commission;
    }

    public double getCommission_total() {
        return commission_total;
    }

    public double getDirect_commission() {
        return direct_commission;
    }

    public int getDirect_num() {
        return direct_num;
    }

    public double getIndirect_commission() {
        return indirect_commission;
    }

    public int getIndirect_num() {
        return indirect_num;
    }

    public String getInvite_image() {
        return invite_image;
    }

    public String getInvite_image_heng() {
        return invite_image_heng;
    }

    public String getInvite_rate_text() {
        return invite_rate_text;
    }

    public String getMini_qr() {
        return mini_qr;
    }

    public double getWithdraw_total() {
        return withdraw_total;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCommission_total(double commission_total) {
        this.commission_total = commission_total;
    }

    public void setDirect_commission(double direct_commission) {
        this.direct_commission = direct_commission;
    }

    public void setDirect_num(int direct_num) {
        this.direct_num = direct_num;
    }

    public void setIndirect_commission(double indirect_commission) {
        this.indirect_commission = indirect_commission;
    }

    public void setIndirect_num(int indirect_num) {
        this.indirect_num = indirect_num;
    }

    public void setInvite_image(String invite_image) {
        this.invite_image = invite_image;
    }

    public void setInvite_image_heng(String invite_image_heng) {
        this.invite_image_heng = invite_image_heng;
    }

    public void setInvite_rate_text(String invite_rate_text) {
        this.invite_rate_text = invite_rate_text;
    }

    public void setMini_qr(String mini_qr) {
        this.mini_qr = mini_qr;
    }

    public void setWithdraw_total(double withdraw_total) {
        this.withdraw_total = withdraw_total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(commission);
        dest.writeDouble(commission_total);
        dest.writeDouble(withdraw_total);
        dest.writeInt(direct_num);
        dest.writeDouble(direct_commission);
        dest.writeInt(indirect_num);
        dest.writeDouble(indirect_commission);
        dest.writeString(mini_qr);
        dest.writeString(invite_rate_text);
        dest.writeString(invite_image);
        dest.writeString(invite_image_heng);
    }

    /**
     * Mirror of writeToParcel; reading a double where an int was written, or a string too early,
     * would shift every field after it.
     */
    public InviteCommissionBean(Parcel in) {
        commission = in.readDouble();
        commission_total = in.readDouble();
        withdraw_total = in.readDouble();
        direct_num = in.readInt();
        direct_commission = in.readDouble();
        indirect_num = in.readInt();
        indirect_commission = in.readDouble();
        mini_qr = in.readString();
        invite_rate_text = in.readString();
        invite_image = in.readString();
        invite_image_heng = in.readString();
    }
}
