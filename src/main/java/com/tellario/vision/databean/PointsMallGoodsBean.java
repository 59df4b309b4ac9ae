/*
 * Describes one points-mall item: its price in points, its stock, its exchange limit and counts,
 * and its display text and images. It copies the item through an Android Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, while the no-argument constructor
 * and the setters let code fill an item one field at a time.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointsMallGoodsBean implements Parcelable {

    /**
     * 商品id
     */
    private int id;
    /**
     * 商品名称
     */
    private String title;
    /**
     * 商品副标题
     */
    private String subtitle;
    /**
     * 商品图片
     */
    private String image;
    /**
     * 商品组图
     */
    private String images;
    /**
     * 商品积分
     */
    private int points;
    /**
     * 商品库存
     */
    private int stock;
    /**
     * 商品限兑数量
     */
    private int limit_num;
    /**
     * 商品已兑换数量
     */
    private int exchange_num;
    /**
     * 当前用户已兑换数量
     */
    private int userExchanged;
    /**
     * 商品详情内容
     */
    private String content;
    /**
     * 完整图片链接
     */
    private String image_full_url;

    /**
     * Rebuilds an item by reading twelve values in exactly the order writeToParcel wrote them: the
     * int id, four strings, five ints, then two strings. Reading a string where an int was
     * written, or the reverse, shifts every later field, so the two methods must change together.
     */
    public PointsMallGoodsBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        image = in.readString();
        images = in.readString();
        points = in.readInt();
        stock = in.readInt();
        limit_num = in.readInt();
        exchange_num = in.readInt();
        userExchanged = in.readInt();
        content = in.readString();
        image_full_url = in.readString();
    }

    /**
     * Parcel and Intent extras use this to recreate single items and typed arrays of items.
     * Android finds it only by the exact static field name CREATOR.
     */
    public static final Creator<PointsMallGoodsBean> CREATOR = new Creator<PointsMallGoodsBean>() {
        @Override
        public PointsMallGoodsBean createFromParcel(Parcel in) {
            return new PointsMallGoodsBean(in);
        }

        @Override
        public PointsMallGoodsBean[] newArray(int size) {
            return new PointsMallGoodsBean[size];
        }
    };

    /**
     * Leaves every int field at 0 and every string field null until the setters run.
     */
    public PointsMallGoodsBean() {
    }

    public String getContent() {
        return content;
    }

    public int getExchange_num() {
        return exchange_num;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_full_url() {
        return image_full_url;
    }

    /**
     * images is kept as one string, and this class never splits it into separate entries.
     */
    public String getImages() {
        return images;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public int getPoints() {
        return points;
    }

    public int getStock() {
        return stock;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUserExchanged() {
        return userExchanged;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExchange_num(int exchange_num) {
        this.exchange_num = exchange_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_full_url(String image_full_url) {
        this.image_full_url = image_full_url;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserExchanged(int userExchanged) {
        this.userExchanged = userExchanged;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. A null string written here
     * comes back as null from readString, so unset text fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(image);
        dest.writeString(images);
        dest.writeInt(points);
        dest.writeInt(stock);
        dest.writeInt(limit_num);
        dest.writeInt(exchange_num);
        dest.writeInt(userExchanged);
        dest.writeString(content);
        dest.writeString(image_full_url);
    }
}
