/*
 * Carries one material item with an int id and type, a type label, text content, an images string
 * and a list of image strings, and can move as a Parcel. The Parcel puts images before content,
 * unlike the field declarations; writeToParcel and the Parcel constructor both follow that order,
 * so they must change together.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FriendsMaterialBean implements Parcelable {

    private int         id;
    private int         type;
    private String      type_text;
    private String      content;
    /**
     * images is a single string and images_url a separate list; both are carried on their own and
     * neither is derived from the other here.
     */
    private String      images;
    private List<String> images_url;

    public FriendsMaterialBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        type_text = in.readString();
        // images is read before content to match writeToParcel, not the order the fields are
        // declared in.
        images = in.readString();
        content = in.readString();
        images_url = in.createStringArrayList();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives an array of nulls.
     */
    public static final Creator<FriendsMaterialBean> CREATOR = new Creator<FriendsMaterialBean>() {
        @Override
        public FriendsMaterialBean createFromParcel(Parcel in) {
            return new FriendsMaterialBean(in);
        }

        @Override
        public FriendsMaterialBean[] newArray(int size) {
            return new FriendsMaterialBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setImages_url(List<String> images_url) {
        this.images_url = images_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(type_text);
        dest.writeString(images);
        dest.writeString(content);
        // A null images_url is written as a null marker and read back as null by
        // createStringArrayList.
        dest.writeStringList(images_url);
    }
}
