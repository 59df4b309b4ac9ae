/*
 * Holds a flat set of text, image and link strings plus integer switches as one bean, and lets
 * Android pass it between components through a Parcel. Values come in through the Parcel
 * constructor or the public setters, and go out through the getters or writeToParcel. The
 * constructor and writeToParcel walk the fields in one fixed order, so the stream written by one
 * is exactly what the other consumes; that order, not the field names, is the wire contract. No
 * method validates, trims or converts any value, so nulls and empty strings pass through
 * unchanged.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Implements Parcelable by hand, so every field added here needs matching work in three places:
 * the declaration, the Parcel constructor and writeToParcel, each at the same position.
 */
public class TextBean implements Parcelable {
    /**
     * Most fields are Strings that start as null, several switches among them; only
     * advertisement_image has an initializer, and the Parcel constructor assigns every field
     * anyway.
     */
    private String mobile_text;

    private String exchange_image;
    //创作者中心图片
    private List<String> creator_center_images;
    private String activity_image;
    private String system_name;

    //登录页
    private String login_banner;
    private String system_logo;
    private String kefu_image;
    private String login_ground_banner;

    //个人中心
    private String not_vip_img;
    private String have_vip_img;
    private String forever_vip_img;
    private String server_url;
    private String guide_url;
    private String background_images;

    /**
     * Kept as a String, like hidden_vip_switch and buy_cat_switch, unlike the int switches further
     * down, so callers compare its text rather than a number, and null is a distinct state.
     */
    private String apple_switch;

    private String comment_gift_text;
    private String creator_center_url;
    private String set_image;
    private String set_image_url;

    /**
     * The image and URL fields that follow are stored independently of this switch and are not
     * cleared or checked when it changes.
     */
    private String hidden_vip_switch;//隐藏会员入口
    private String hidden_vip_image;
    private String hidden_vip_url;

    private String doubao_key;
    private String doubao_model;

    private String ali_k;
    private String ali_m;

    private String buy_cat_switch;
    private String buy_cat_background_image;

    /**
     * This empty default is replaced as soon as the Parcel constructor runs, so after unparceling
     * the value is whatever was written, null included.
     */
    private String advertisement_image = "";

    /**
     * Unset int fields are 0 by Java rules, but the Parcel constructor reads an explicit int for
     * each one, so 0 after unparceling means 0 was written.
     */
    private int new_words_switch;//new文字开关
    private int new_words_buy_switch;
    private int cooperate_new_words_switch;
    private int cooperate_new_words_buy_switch;

    /**
     * Read and written between the four new_words ints and the two tou_ping Strings; keep that
     * position when editing the Parcel order, or later fields shift.
     */
    private int tou_ping_switch;
    private String tou_ping_android_appid;
    private String tou_ping_android_secret;

    private int is_hidden_analysis;
    private String dubbing_text;
    private String dubbing_text_url;

    private String daily_image;
    private String daily_image_url;

    //一个设备最大登录人数
    private String login_max_num;
    /**
     * Int switch that sits next to the String index_shop_mall_name; no rule here ties the two
     * together.
     */
    private int index_shop_mall_switch;
    private String index_shop_mall_name;
    private int lebo_switch;
    private int mulian_switch;
    private String tou_ping_image;
    private String tou_ping_image_url;

    private String user_text;
    private String disclaimer_text;
    private String register_text;
    private String private_text;
    private String vip_text;
    private String introduction_text;
    private String intellectual_property_name;
    private String tai_ci_ben_url;
    private String gen_du_url;
    private String about_us_text;
    private String comment_text;
    //示闻读书sdk开屏
    private String shiwen_index_banner;
    private String shiwen_index_banner_heng;
    private String shiwen_index_banner_url;

    private String code_over_banner;
    private String code_over_banner_url;
    /**
     * The only int in the code_over_banner group, placed between Strings in the Parcel order, so
     * moving it in only one of the two methods would misalign every later read.
     */
    private int code_over_banner_url_type;



    private String use_image_android;
    private String use_image_android_heng;
    private String use_image_url_android;

    private String words_show_image;
    private String words_show_image_heng;

    private String jiaobiao_title;
    private String jingjiangke_title;
    private String code_text_1;
    private String code_text_2;
    private String jump_mall_url;


    private String use_image2;
    private String use_image2_heng;
    private String use_image2_url_android;

    private String share_index_text;
    private String share_index_image;
    private String share_index_title;

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names or tags, so each readString, readInt or createStringArrayList
     * consumes the next value in sequence. For example, if a new String were written before
     * new_words_switch but not read here, readInt would consume that string's data, and every
     * field after it would hold shifted values.
     */
    public TextBean(Parcel in) {
        mobile_text = in.readString();
        exchange_image = in.readString();
        // Pairs with writeStringList: it returns a new ArrayList, or null when a null list was
        // written.
        creator_center_images = in.createStringArrayList();
        activity_image = in.readString();
        system_name = in.readString();
        login_banner = in.readString();
        system_logo = in.readString();
        kefu_image = in.readString();
        login_ground_banner = in.readString();
        not_vip_img = in.readString();
        have_vip_img = in.readString();
        forever_vip_img = in.readString();
        server_url = in.readString();
        guide_url = in.readString();
        background_images = in.readString();
        apple_switch = in.readString();
        comment_gift_text = in.readString();
        creator_center_url = in.readString();
        set_image = in.readString();
        set_image_url = in.readString();
        hidden_vip_switch = in.readString();
        hidden_vip_image = in.readString();
        hidden_vip_url = in.readString();
        doubao_key = in.readString();
        doubao_model = in.readString();
        ali_k = in.readString();
        ali_m = in.readString();
        buy_cat_switch = in.readString();
        buy_cat_background_image = in.readString();
        // Takes the written value even when it is null, replacing the field's empty-string
        // initializer.
        advertisement_image = in.readString();
        // First readInt of the sequence. A type mismatch with writeToParcel need not throw; it can
        // just yield wrong values, so Strings and ints must keep matching positions.
        new_words_switch = in.readInt();
        new_words_buy_switch = in.readInt();
        cooperate_new_words_switch = in.readInt();
        cooperate_new_words_buy_switch = in.readInt();
        tou_ping_switch = in.readInt();
        tou_ping_android_appid = in.readString();
        tou_ping_android_secret = in.readString();
        is_hidden_analysis = in.readInt();
        dubbing_text = in.readString();
        dubbing_text_url = in.readString();
        daily_image = in.readString();
        daily_image_url = in.readString();
        login_max_num = in.readString();
        index_shop_mall_switch = in.readInt();
        index_shop_mall_name = in.readString();
        lebo_switch = in.readInt();
        mulian_switch = in.readInt();
        tou_ping_image = in.readString();
        tou_ping_image_url = in.readString();
        user_text = in.readString();
        disclaimer_text = in.readString();
        register_text = in.readString();
        private_text = in.readString();
        vip_text = in.readString();
        introduction_text = in.readString();
        intellectual_property_name = in.readString();
        tai_ci_ben_url = in.readString();
        gen_du_url = in.readString();
        about_us_text = in.readString();
        comment_text = in.readString();
        shiwen_index_banner = in.readString();
        shiwen_index_banner_heng = in.readString();
        shiwen_index_banner_url = in.readString();
        code_over_banner = in.readString();
        code_over_banner_url = in.readString();
        // Last int in the sequence; every read after it is a String again.
        code_over_banner_url_type = in.readInt();
        use_image_android = in.readString();
        use_image_android_heng = in.readString();
        use_image_url_android = in.readString();
        words_show_image = in.readString();
        words_show_image_heng = in.readString();
        jiaobiao_title = in.readString();
        jingjiangke_title = in.readString();
        code_text_1 = in.readString();
        code_text_2 = in.readString();
        jump_mall_url = in.readString();
        use_image2 = in.readString();
        use_image2_heng = in.readString();
        use_image2_url_android = in.readString();
        share_index_text = in.readString();
        share_index_image = in.readString();
        // Final read. Any field appended to the class must be read after this line and written
        // after the last write in writeToParcel so the two stay aligned.
        share_index_title = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mobile_text);
        dest.writeString(exchange_image);
        // Accepts a null list and writes a marker that createStringArrayList turns back into null.
        dest.writeStringList(creator_center_images);
        dest.writeString(activity_image);
        dest.writeString(system_name);
        dest.writeString(login_banner);
        dest.writeString(system_logo);
        dest.writeString(kefu_image);
        dest.writeString(login_ground_banner);
        dest.writeString(not_vip_img);
        dest.writeString(have_vip_img);
        dest.writeString(forever_vip_img);
        dest.writeString(server_url);
        dest.writeString(guide_url);
        dest.writeString(background_images);
        dest.writeString(apple_switch);
        dest.writeString(comment_gift_text);
        dest.writeString(creator_center_url);
        dest.writeString(set_image);
        dest.writeString(set_image_url);
        dest.writeString(hidden_vip_switch);
        dest.writeString(hidden_vip_image);
        dest.writeString(hidden_vip_url);
        dest.writeString(doubao_key);
        dest.writeString(doubao_model);
        dest.writeString(ali_k);
        dest.writeString(ali_m);
        dest.writeString(buy_cat_switch);
        dest.writeString(buy_cat_background_image);
        // Written as is, so a null passed to setAdvertisement_image comes back as null, not as the
        // empty default.
        dest.writeString(advertisement_image);
        // The ints start here at the same position where the constructor switches to readInt;
        // changing one side only breaks every later field.
        dest.writeInt(new_words_switch);
        dest.writeInt(new_words_buy_switch);
        dest.writeInt(cooperate_new_words_switch);
        dest.writeInt(cooperate_new_words_buy_switch);
        dest.writeInt(tou_ping_switch);
        dest.writeString(tou_ping_android_appid);
        dest.writeString(tou_ping_android_secret);
        dest.writeInt(is_hidden_analysis);
        dest.writeString(dubbing_text);
        dest.writeString(dubbing_text_url);
        dest.writeString(daily_image);
        dest.writeString(daily_image_url);
        dest.writeString(login_max_num);
        dest.writeInt(index_shop_mall_switch);
        dest.writeString(index_shop_mall_name);
        dest.writeInt(lebo_switch);
        dest.writeInt(mulian_switch);
        dest.writeString(tou_ping_image);
        dest.writeString(tou_ping_image_url);
        dest.writeString(user_text);
        dest.writeString(disclaimer_text);
        dest.writeString(register_text);
        dest.writeString(private_text);
        dest.writeString(vip_text);
        dest.writeString(introduction_text);
        dest.writeString(intellectual_property_name);
        dest.writeString(tai_ci_ben_url);
        dest.writeString(gen_du_url);
        dest.writeString(about_us_text);
        dest.writeString(comment_text);
        dest.writeString(shiwen_index_banner);
        dest.writeString(shiwen_index_banner_heng);
        dest.writeString(shiwen_index_banner_url);
        dest.writeString(code_over_banner);
        dest.writeString(code_over_banner_url);
        // Pairs with the readInt at the same position in the constructor; both sides must keep it
        // between the two code_over_banner Strings and use_image_android.
        dest.writeInt(code_over_banner_url_type);
        dest.writeString(use_image_android);
        dest.writeString(use_image_android_heng);
        dest.writeString(use_image_url_android);
        dest.writeString(words_show_image);
        dest.writeString(words_show_image_heng);
        dest.writeString(jiaobiao_title);
        dest.writeString(jingjiangke_title);
        dest.writeString(code_text_1);
        dest.writeString(code_text_2);
        dest.writeString(jump_mall_url);
        dest.writeString(use_image2);
        dest.writeString(use_image2_heng);
        dest.writeString(use_image2_url_android);
        dest.writeString(share_index_text);
        dest.writeString(share_index_image);
        // Last write; it must mirror the last read in the constructor.
        dest.writeString(share_index_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name when unparceling, so it must keep the
     * name CREATOR and stay public static final.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            // Hands all decoding to the Parcel constructor, so the read order lives in one place.
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new TextBean[size];
        }
    };

    /**
     * Getters return the fields directly with no defaults, so any String getter may return null
     * when the value was never set or was written as null.
     */
    public String getMobile_text() {
        return mobile_text;
    }

    public String getExchange_image() {
        return exchange_image;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this bean and what the next writeToParcel sends; it may also return null.
     */
    public List<String> getCreator_center_images() {
        return creator_center_images;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public String getSystem_name() {
        return system_name;
    }

    public String getLogin_banner() {
        return login_banner;
    }

    public String getSystem_logo() {
        return system_logo;
    }

    public String getKefu_image() {
        return kefu_image;
    }

    public String getLogin_ground_banner() {
        return login_ground_banner;
    }

    public String getNot_vip_img() {
        return not_vip_img;
    }

    public String getHave_vip_img() {
        return have_vip_img;
    }

    public String getForever_vip_img() {
        return forever_vip_img;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public String getBackground_images() {
        return background_images;
    }

    /**
     * Returns the raw text with no boolean conversion, so callers decide which strings mean on.
     */
    public String getApple_switch() {
        return apple_switch;
    }

    public String getComment_gift_text() {
        return comment_gift_text;
    }

    public String getCreator_center_url() {
        return creator_center_url;
    }

    public String getSet_image() {
        return set_image;
    }

    public String getSet_image_url() {
        return set_image_url;
    }

    public String getHidden_vip_switch() {
        return hidden_vip_switch;
    }

    public String getHidden_vip_image() {
        return hidden_vip_image;
    }

    public String getHidden_vip_url() {
        return hidden_vip_url;
    }

    public String getDoubao_key() {
        return doubao_key;
    }

    public String getDoubao_model() {
        return doubao_model;
    }

    public String getAli_k() {
        return ali_k;
    }

    public String getAli_m() {
        return ali_m;
    }

    public String getBuy_cat_switch() {
        return buy_cat_switch;
    }

    public String getBuy_cat_background_image() {
        return buy_cat_background_image;
    }

    /**
     * Can return null despite the empty initializer, once the bean came from a Parcel that carried
     * null or setAdvertisement_image(null) was called.
     */
    public String getAdvertisement_image() {
        return advertisement_image;
    }

    /**
     * Int switches return 0 when never set. No range is enforced, so any int that was written to
     * the parcel comes back unchanged.
     */
    public int getNew_words_switch() {
        return new_words_switch;
    }

    public int getNew_words_buy_switch() {
        return new_words_buy_switch;
    }

    public int getCooperate_new_words_switch() {
        return cooperate_new_words_switch;
    }

    public int getCooperate_new_words_buy_switch() {
        return cooperate_new_words_buy_switch;
    }

    public int getTou_ping_switch() {
        return tou_ping_switch;
    }

    public String getTou_ping_android_appid() {
        return tou_ping_android_appid;
    }

    public String getTou_ping_android_secret() {
        return tou_ping_android_secret;
    }

    public int getIs_hidden_analysis() {
        return is_hidden_analysis;
    }

    public String getDubbing_text() {
        return dubbing_text;
    }

    public String getDubbing_text_url() {
        return dubbing_text_url;
    }

    public String getDaily_image() {
        return daily_image;
    }

    public String getDaily_image_url() {
        return daily_image_url;
    }

    public String getLogin_max_num() {
        return login_max_num;
    }

    public int getIndex_shop_mall_switch() {
        return index_shop_mall_switch;
    }

    public String getIndex_shop_mall_name() {
        return index_shop_mall_name;
    }

    public int getLebo_switch() {
        return lebo_switch;
    }

    public int getMulian_switch() {
        return mulian_switch;
    }

    public String getTou_ping_image() {
        return tou_ping_image;
    }

    public String getTou_ping_image_url() {
        return tou_ping_image_url;
    }

    public String getUser_text() {
        return user_text;
    }

    public String getDisclaimer_text() {
        return disclaimer_text;
    }

    public String getRegister_text() {
        return register_text;
    }

    public String getPrivate_text() {
        return private_text;
    }

    public String getVip_text() {
        return vip_text;
    }

    public String getIntroduction_text() {
        return introduction_text;
    }

    public String getIntellectual_property_name() {
        return intellectual_property_name;
    }

    public String getTai_ci_ben_url() {
        return tai_ci_ben_url;
    }

    public String getGen_du_url() {
        return gen_du_url;
    }

    public String getAbout_us_text() {
        return about_us_text;
    }

    public String getComment_text() {
        return comment_text;
    }

    public String getShiwen_index_banner() {
        return shiwen_index_banner;
    }

    public String getShiwen_index_banner_heng() {
        return shiwen_index_banner_heng;
    }

    public String getShiwen_index_banner_url() {
        return shiwen_index_banner_url;
    }

    public String getCode_over_banner() {
        return code_over_banner;
    }

    public String getCode_over_banner_url() {
        return code_over_banner_url;
    }

    /**
     * Returns the int with no range check; callers decide what each value means.
     */
    public int getCode_over_banner_url_type() {
        return code_over_banner_url_type;
    }

    public String getUse_image_android() {
        return use_image_android;
    }

    public String getUse_image_android_heng() {
        return use_image_android_heng;
    }

    public String getUse_image_url_android() {
        return use_image_url_android;
    }

    public String getWords_show_image() {
        return words_show_image;
    }

    public String getWords_show_image_heng() {
        return words_show_image_heng;
    }

    public String getJiaobiao_title() {
        return jiaobiao_title;
    }

    public String getJingjiangke_title() {
        return jingjiangke_title;
    }

    public String getCode_text_1() {
        return code_text_1;
    }

    public String getCode_text_2() {
        return code_text_2;
    }

    public String getJump_mall_url() {
        return jump_mall_url;
    }

    public String getUse_image2() {
        return use_image2;
    }

    public String getUse_image2_heng() {
        return use_image2_heng;
    }

    public String getUse_image2_url_android() {
        return use_image2_url_android;
    }

    public String getShare_index_text() {
        return share_index_text;
    }

    public String getShare_index_image() {
        return share_index_image;
    }

    public String getShare_index_title() {
        return share_index_title;
    }

    /**
     * Setters assign without validation or copying, so null, empty or any other value is stored as
     * given and is sent by the next writeToParcel.
     */
    public void setMobile_text(String mobile_text) {
        this.mobile_text = mobile_text;
    }

    public void setExchange_image(String exchange_image) {
        this.exchange_image = exchange_image;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this bean. Null is allowed and round-trips through the Parcel as null.
     */
    public void setCreator_center_images(List<String> creator_center_images) {
        this.creator_center_images = creator_center_images;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public void setLogin_banner(String login_banner) {
        this.login_banner = login_banner;
    }

    public void setSystem_logo(String system_logo) {
        this.system_logo = system_logo;
    }

    public void setKefu_image(String kefu_image) {
        this.kefu_image = kefu_image;
    }

    public void setLogin_ground_banner(String login_ground_banner) {
        this.login_ground_banner = login_ground_banner;
    }

    public void setNot_vip_img(String not_vip_img) {
        this.not_vip_img = not_vip_img;
    }

    public void setHave_vip_img(String have_vip_img) {
        this.have_vip_img = have_vip_img;
    }

    public void setForever_vip_img(String forever_vip_img) {
        this.forever_vip_img = forever_vip_img;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public void setBackground_images(String background_images) {
        this.background_images = background_images;
    }

    public void setApple_switch(String apple_switch) {
        this.apple_switch = apple_switch;
    }

    public void setComment_gift_text(String comment_gift_text) {
        this.comment_gift_text = comment_gift_text;
    }

    public void setCreator_center_url(String creator_center_url) {
        this.creator_center_url = creator_center_url;
    }

    public void setSet_image(String set_image) {
        this.set_image = set_image;
    }

    public void setSet_image_url(String set_image_url) {
        this.set_image_url = set_image_url;
    }

    /**
     * Stored as text with no conversion to the int form used by new_words_switch and the other int
     * switches.
     */
    public void setHidden_vip_switch(String hidden_vip_switch) {
        this.hidden_vip_switch = hidden_vip_switch;
    }

    public void setHidden_vip_image(String hidden_vip_image) {
        this.hidden_vip_image = hidden_vip_image;
    }

    public void setHidden_vip_url(String hidden_vip_url) {
        this.hidden_vip_url = hidden_vip_url;
    }

    public void setDoubao_key(String doubao_key) {
        this.doubao_key = doubao_key;
    }

    public void setDoubao_model(String doubao_model) {
        this.doubao_model = doubao_model;
    }

    public void setAli_k(String ali_k) {
        this.ali_k = ali_k;
    }

    public void setAli_m(String ali_m) {
        this.ali_m = ali_m;
    }

    public void setBuy_cat_switch(String buy_cat_switch) {
        this.buy_cat_switch = buy_cat_switch;
    }

    public void setBuy_cat_background_image(String buy_cat_background_image) {
        this.buy_cat_background_image = buy_cat_background_image;
    }

    /**
     * Passing null replaces the empty default, after which getAdvertisement_image returns null.
     */
    public void setAdvertisement_image(String advertisement_image) {
        this.advertisement_image = advertisement_image;
    }

    /**
     * No range check, so negative or very large values are stored and parceled as given.
     */
    public void setNew_words_switch(int new_words_switch) {
        this.new_words_switch = new_words_switch;
    }

    public void setNew_words_buy_switch(int new_words_buy_switch) {
        this.new_words_buy_switch = new_words_buy_switch;
    }

    public void setCooperate_new_words_switch(int cooperate_new_words_switch) {
        this.cooperate_new_words_switch = cooperate_new_words_switch;
    }

    public void setCooperate_new_words_buy_switch(int cooperate_new_words_buy_switch) {
        this.cooperate_new_words_buy_switch = cooperate_new_words_buy_switch;
    }

    public void setTou_ping_switch(int tou_ping_switch) {
        this.tou_ping_switch = tou_ping_switch;
    }

    public void setTou_ping_android_appid(String tou_ping_android_appid) {
        this.tou_ping_android_appid = tou_ping_android_appid;
    }

    public void setTou_ping_android_secret(String tou_ping_android_secret) {
        this.tou_ping_android_secret = tou_ping_android_secret;
    }

    public void setIs_hidden_analysis(int is_hidden_analysis) {
        this.is_hidden_analysis = is_hidden_analysis;
    }

    public void setDubbing_text(String dubbing_text) {
        this.dubbing_text = dubbing_text;
    }

    public void setDubbing_text_url(String dubbing_text_url) {
        this.dubbing_text_url = dubbing_text_url;
    }

    public void setDaily_image(String daily_image) {
        this.daily_image = daily_image;
    }

    public void setDaily_image_url(String daily_image_url) {
        this.daily_image_url = daily_image_url;
    }

    /**
     * Stores the text as given; any parsing is left to whoever reads it.
     */
    public void setLogin_max_num(String login_max_num) {
        this.login_max_num = login_max_num;
    }

    public void setIndex_shop_mall_switch(int index_shop_mall_switch) {
        this.index_shop_mall_switch = index_shop_mall_switch;
    }

    public void setIndex_shop_mall_name(String index_shop_mall_name) {
        this.index_shop_mall_name = index_shop_mall_name;
    }

    public void setLebo_switch(int lebo_switch) {
        this.lebo_switch = lebo_switch;
    }

    public void setMulian_switch(int mulian_switch) {
        this.mulian_switch = mulian_switch;
    }

    public void setTou_ping_image(String tou_ping_image) {
        this.tou_ping_image = tou_ping_image;
    }

    public void setTou_ping_image_url(String tou_ping_image_url) {
        this.tou_ping_image_url = tou_ping_image_url;
    }

    public void setUser_text(String user_text) {
        this.user_text = user_text;
    }

    public void setDisclaimer_text(String disclaimer_text) {
        this.disclaimer_text = disclaimer_text;
    }

    public void setRegister_text(String register_text) {
        this.register_text = register_text;
    }

    public void setPrivate_text(String private_text) {
        this.private_text = private_text;
    }

    public void setVip_text(String vip_text) {
        this.vip_text = vip_text;
    }

    public void setIntroduction_text(String introduction_text) {
        this.introduction_text = introduction_text;
    }

    public void setIntellectual_property_name(String intellectual_property_name) {
        this.intellectual_property_name = intellectual_property_name;
    }

    public void setTai_ci_ben_url(String tai_ci_ben_url) {
        this.tai_ci_ben_url = tai_ci_ben_url;
    }

    public void setGen_du_url(String gen_du_url) {
        this.gen_du_url = gen_du_url;
    }

    public void setAbout_us_text(String about_us_text) {
        this.about_us_text = about_us_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public void setShiwen_index_banner(String shiwen_index_banner) {
        this.shiwen_index_banner = shiwen_index_banner;
    }

    public void setShiwen_index_banner_heng(String shiwen_index_banner_heng) {
        this.shiwen_index_banner_heng = shiwen_index_banner_heng;
    }

    public void setShiwen_index_banner_url(String shiwen_index_banner_url) {
        this.shiwen_index_banner_url = shiwen_index_banner_url;
    }

    public void setCode_over_banner(String code_over_banner) {
        this.code_over_banner = code_over_banner;
    }

    public void setCode_over_banner_url(String code_over_banner_url) {
        this.code_over_banner_url = code_over_banner_url;
    }

    /**
     * Any int is accepted; it travels as a writeInt and readInt pair at a fixed position in the
     * Parcel.
     */
    public void setCode_over_banner_url_type(int code_over_banner_url_type) {
        this.code_over_banner_url_type = code_over_banner_url_type;
    }

    public void setUse_image_android(String use_image_android) {
        this.use_image_android = use_image_android;
    }

    public void setUse_image_android_heng(String use_image_android_heng) {
        this.use_image_android_heng = use_image_android_heng;
    }

    public void setUse_image_url_android(String use_image_url_android) {
        this.use_image_url_android = use_image_url_android;
    }

    public void setWords_show_image(String words_show_image) {
        this.words_show_image = words_show_image;
    }

    public void setWords_show_image_heng(String words_show_image_heng) {
        this.words_show_image_heng = words_show_image_heng;
    }

    public void setJiaobiao_title(String jiaobiao_title) {
        this.jiaobiao_title = jiaobiao_title;
    }

    public void setJingjiangke_title(String jingjiangke_title) {
        this.jingjiangke_title = jingjiangke_title;
    }

    public void setCode_text_1(String code_text_1) {
        this.code_text_1 = code_text_1;
    }

    public void setCode_text_2(String code_text_2) {
        this.code_text_2 = code_text_2;
    }

    public void setJump_mall_url(String jump_mall_url) {
        this.jump_mall_url = jump_mall_url;
    }

    public void setUse_image2(String use_image2) {
        this.use_image2 = use_image2;
    }

    public void setUse_image2_heng(String use_image2_heng) {
        this.use_image2_heng = use_image2_heng;
    }

    public void setUse_image2_url_android(String use_image2_url_android) {
        this.use_image2_url_android = use_image2_url_android;
    }

    public void setShare_index_text(String share_index_text) {
        this.share_index_text = share_index_text;
    }

    public void setShare_index_image(String share_index_image) {
        this.share_index_image = share_index_image;
    }

    /**
     * Setters only change fields, so a copy of the bean already written to a Parcel keeps the old
     * values until the bean is written again.
     */
    public void setShare_index_title(String share_index_title) {
        this.share_index_title = share_index_title;
    }
}
