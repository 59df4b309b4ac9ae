/*
 * Describes one points-mall order: its ids, quantity, total points, status, shipping and express
 * details, receiver text and creation time. It moves the order through an Android Parcel. Its only
 * constructor takes a Parcel, and the setters change single fields afterwards.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointsMallOrderBean implements Parcelable {

    /**
     * 订单ID
     */
    private int id;
    /**
     * 商品ID
     */
    private int goods_id;
    /**
     * 订单商品数量
     */
    private int num;
    /**
     * 订单积分总数
     */
    private int points;
    /**
     * 订单状态
     */
    private int status;
    /**
     * 订单发货时间
     */
    private int ship_time;

    /**
     * 订单号
     */
    private String order_no;
    /**
     * 商品名称
     */
    private String goods_title;
    /**
     * 商品图
     */
    private String goods_image;
    /**
     * 收货人信息
     */
    private String address_info;
    /**
     * 快递单号
     */
    private String express_no;
    /**
     * 快递公司
     */
    private String express_company;
    /**
     * 下单时间
     */
    private long createtime;

    /**
     * Reads thirteen values in the exact order writeToParcel writes them: six ints, six strings,
     * then createtime as a long. createtime must stay paired with readLong and ship_time with
     * readInt, because a width mismatch misaligns every field read after it.
     */
    public PointsMallOrderBean(Parcel in) {
        id = in.readInt();
        goods_id = in.readInt();
        num = in.readInt();
        points = in.readInt();
        status = in.readInt();
        ship_time = in.readInt();
        order_no = in.readString();
        goods_title = in.readString();
        goods_image = in.readString();
        address_info = in.readString();
        express_no = in.readString();
        express_company = in.readString();
        createtime = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild orders and arrays of
     * orders. newArray only allocates the array, leaving each slot null.
     */
    public static final Creator<PointsMallOrderBean> CREATOR = new Creator<PointsMallOrderBean>() {
        @Override
        public PointsMallOrderBean createFromParcel(Parcel in) {
            return new PointsMallOrderBean(in);
        }

        @Override
        public PointsMallOrderBean[] newArray(int size) {
            return new PointsMallOrderBean[size];
        }
    };

    public String getAddress_info() {
        return address_info;
    }

    /**
     * createtime is a long while ship_time is an int. Both getters return the stored value
     * unchanged, with no unit conversion.
     */
    public long getCreatetime() {
        return createtime;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getExpress_no() {
        return express_no;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    /**
     * The order number is held as a string, apart from the numeric id.
     */
    public String getOrder_no() {
        return order_no;
    }

    public int getPoints() {
        return points;
    }

    public int getShip_time() {
        return ship_time;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setShip_time(int ship_time) {
        this.ship_time = ship_time;
    }

    /**
     * Stores any int; the value is never checked against a set of known status codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six ints, the six strings and the long in the order the Parcel constructor reads
     * them. Null strings pass through writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_id);
        dest.writeInt(num);
        dest.writeInt(points);
        dest.writeInt(status);
        dest.writeInt(ship_time);
        dest.writeString(order_no);
        dest.writeString(goods_title);
        dest.writeString(goods_image);
        dest.writeString(address_info);
        dest.writeString(express_no);
        dest.writeString(express_company);
        dest.writeLong(createtime);
    }
}
