/*
 * Holds a user's profile and account data: ids, contact fields, images, counts, VIP fields,
 * creator-center images and switches. It carries this across components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in the same order, since a Parcel is
 * read by position. The two Long ids can be null, so each is preceded by a one-byte presence flag.
 * The strings and the string list rely on Parcel's own null handling, and the int fields always
 * carry a value. The no-argument constructor leaves every field at its default until setters fill
 * it.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class UserBean implements Parcelable {
    /**
     * The framework looks this up by name when rebuilding a UserBean from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    /**
     * A boxed Long rather than a long, so an absent id can be told apart from 0. writeToParcel
     * encodes this with a flag byte.
     */
    private Long id;// 用户ID
    /**
     * Also boxed and nullable, and parceled with its own flag byte right after id's data.
     */
    private Long user_id;// 用户ID
    private String show_user_id; //展示ID
    private String username;//用户名
    private String nickname;// 昵称
    private String mobile;// 手机
    private String mobile_text;// 手机
    private String avatar;// 头像
    private int gender;// 性别
    private String birthday;// 生日
    private String bio;// 自我介绍
    private int score;// 积分
    private String address;// 地址
    private String school;// 学校
    private String wechat;// 微信
    private String weibo;// 微博
    private String email;// 邮箱
    private String invite_code;// 邀请码
    private String token;//token
    private String background_image;// 背景图片
    /**
     * These three counts are strings, not ints, so whatever text the source supplies is kept as
     * given and parceled with writeString.
     */
    private String likes;// 喜欢
    private String fans;// 粉丝
    private String followers;// 关注
    private int is_follower;// 是否关注
    private int vip_state;// 是否开通VIP
    private String expires_time;// VIP到期时间
    private String vip_bgimg;// VIP背景图
    /**
     * Parceled with writeStringList and rebuilt with createStringArrayList, so a null list stays
     * null.
     */
    private List<String> creator_center_images;
    private String creator_center_images_url;

    private String invite_url;//用户邀请链接
    /**
     * The three author counts are ints and are parceled near the end, after invite_url.
     */
    private int author_order_num;
    private int author_order_money;
    private int author_book_num;
    private int invite_switch;//是否显示分享奖励入口
    private int is_show_h5_words;
    /**
     * Leaves the Long ids and all strings null and all ints 0. The Parcel constructor below is the
     * other way to build one.
     */
    public UserBean() {
        super();
    }

    public String getAddress() {
        return address;
    }

    public int getAuthor_book_num() {
        return author_book_num;
    }

    public int getAuthor_order_money() {
        return author_order_money;
    }

    public int getAuthor_order_num() {
        return author_order_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getBio() {
        return bio;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen through this
     * bean.
     */
    public List<String> getCreator_center_images() {
        return creator_center_images;
    }

    public String getCreator_center_images_url() {
        return creator_center_images_url;
    }

    public String getEmail() {
        return email;
    }

    public String getExpires_time() {
        return expires_time;
    }

    public String getFans() {
        return fans;
    }

    public String getFollowers() {
        return followers;
    }

    public int getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public int getInvite_switch() {
        return invite_switch;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public int getIs_follower() {
        return is_follower;
    }

    public int getIs_show_h5_words() {
        return is_show_h5_words;
    }

    public String getLikes() {
        return likes;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_text() {
        return mobile_text;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSchool() {
        return school;
    }

    public int getScore() {
        return score;
    }

    public String getShow_user_id() {
        return show_user_id;
    }

    public String getToken() {
        return token;
    }

    public Long getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getVip_bgimg() {
        return vip_bgimg;
    }

    public int getVip_state() {
        return vip_state;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthor_book_num(int author_book_num) {
        this.author_book_num = author_book_num;
    }

    public void setAuthor_order_money(int author_order_money) {
        this.author_order_money = author_order_money;
    }

    public void setAuthor_order_num(int author_order_num) {
        this.author_order_num = author_order_num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreator_center_images(List<String> creator_center_images) {
        this.creator_center_images = creator_center_images;
    }

    public void setCreator_center_images_url(String creator_center_images_url) {
        this.creator_center_images_url = creator_center_images_url;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpires_time(String expires_time) {
        this.expires_time = expires_time;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setInvite_switch(int invite_switch) {
        this.invite_switch = invite_switch;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public void setIs_follower(int is_follower) {
        this.is_follower = is_follower;
    }

    public void setIs_show_h5_words(int is_show_h5_words) {
        this.is_show_h5_words = is_show_h5_words;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_text(String mobile_text) {
        this.mobile_text = mobile_text;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShow_user_id(String show_user_id) {
        this.show_user_id = show_user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip_bgimg(String vip_bgimg) {
        this.vip_bgimg = vip_bgimg;
    }

    public void setVip_state(int vip_state) {
        this.vip_state = vip_state;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor. Both flag-prefixed ids
     * come first, then strings and ints interleaved exactly as listed, ending with the author
     * counts and the two switch ints.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Worked example: id = 42 writes byte 1 and then long 42. id = null writes only byte 0, so
        // the reader must check the byte before deciding whether a long follows.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // The same scheme applies to user_id, and its flag comes after id's data. With id null and
        // user_id 7, the stream starts 0, 1, 7.
        if (this.user_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.user_id);
        }
        dest.writeString(this.show_user_id);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile_text);
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.bio);
        dest.writeInt(this.score);
        dest.writeString(this.address);
        dest.writeString(this.school);
        dest.writeString(this.wechat);
        dest.writeString(this.weibo);
        dest.writeString(this.email);
        dest.writeString(this.invite_code);
        dest.writeString(this.token);
        dest.writeString(this.background_image);
        dest.writeString(this.likes);
        dest.writeString(this.fans);
        dest.writeString(this.followers);
        dest.writeInt(this.is_follower);
        dest.writeInt(this.vip_state);
        dest.writeString(this.expires_time);
        dest.writeString(this.vip_bgimg);
        // Placed between vip_bgimg and creator_center_images_url; moving it on one side only would
        // shift every later read.
        dest.writeStringList(this.creator_center_images);
        dest.writeString(this.creator_center_images_url);
        dest.writeString(this.invite_url);
        dest.writeInt(this.author_order_num);
        dest.writeInt(this.author_order_money);
        dest.writeInt(this.author_book_num);
        dest.writeInt(this.invite_switch);
        // This is the last field written, matching the final readInt in the constructor. A field
        // added to one method but not the other shifts or overruns the reads.
        dest.writeInt(this.is_show_h5_words);
    }

    /**
     * Rebuilds a UserBean from a Parcel filled by writeToParcel. It reads by position, so it works
     * only on data written in that same order.
     */
    public UserBean(Parcel in) {
        // A nonzero flag byte means a long follows. A zero byte means the id was null and nothing
        // more was written for it, so no readLong is done.
        if (in.readByte() != 0) {
            this.id = in.readLong();
        } else {
            this.id = null;
        }
        if (in.readByte() != 0) {
            this.user_id = in.readLong();
        } else {
            this.user_id = null;
        }
        this.show_user_id = in.readString();
        this.username = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.mobile_text = in.readString();
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.bio = in.readString();
        this.score = in.readInt();
        this.address = in.readString();
        this.school = in.readString();
        this.wechat = in.readString();
        this.weibo = in.readString();
        this.email = in.readString();
        this.invite_code = in.readString();
        this.token = in.readString();
        this.background_image = in.readString();
        this.likes = in.readString();
        this.fans = in.readString();
        this.followers = in.readString();
        // is_follower and vip_state are plain ints, so any value the source used, not just 0 or 1,
        // survives the round trip.
        this.is_follower = in.readInt();
        this.vip_state = in.readInt();
        this.expires_time = in.readString();
        this.vip_bgimg = in.readString();
        // Yields a new list of the written strings, or null if writeStringList was given null.
        this.creator_center_images = in.createStringArrayList();
        this.creator_center_images_url = in.readString();
        this.invite_url = in.readString();
        this.author_order_num = in.readInt();
        this.author_order_money = in.readInt();
        this.author_book_num = in.readInt();
        this.invite_switch = in.readInt();
        this.is_show_h5_words = in.readInt();
    }
}
