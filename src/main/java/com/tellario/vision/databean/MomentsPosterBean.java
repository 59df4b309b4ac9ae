package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one poster item: an id, a numeric type with its display text, a content string and an
 * image address. They are parcelled in declaration order. type and type_text are set separately,
 * and nothing here ties one to the other.
 */
public class MomentsPosterBean implements Parcelable {

    private int id;
    private int type;
    private String content;
    private String image_url;
    private String type_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    /**
     * Reads the two ints before the three strings, mirroring writeToParcel. Any field added later
     * must sit at the same position on both sides.
     */
    public MomentsPosterBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        content = in.readString();
        image_url = in.readString();
        type_text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(image_url);
        dest.writeString(type_text);
    }

    /**
     * Looked up by name during unparcelling. newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<MomentsPosterBean> CREATOR = new Creator<MomentsPosterBean>() {
        @Override
        public MomentsPosterBean createFromParcel(Parcel in) {
            return new MomentsPosterBean(in);
        }

        @Override
        public MomentsPosterBean[] newArray(int size) {
            return new MomentsPosterBean[size];
        }
    };
}
