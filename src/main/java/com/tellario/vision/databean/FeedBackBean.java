/*
 * Holds one feedback entry (an int id, its text, an optional reply and a list of image strings) so
 * Android can pass it between components as a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: id, content, reply_text, image_arr.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class FeedBackBean implements Parcelable {

    private int         id;
    private String      content;
    private String      reply_text;
    private List<String> image_arr;

    /**
     * Leaves reply_text null; it gets a value only through setReply_text or when the bean is
     * rebuilt from a Parcel that carried one.
     */
    public FeedBackBean(int id, String content, List<String> image_arr) {
        this.id = id;
        this.content = content;
        this.image_arr = image_arr;
    }

    /**
     * The framework calls this to rebuild instances: createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<FeedBackBean> CREATOR = new Creator<FeedBackBean>() {
        @Override
        public FeedBackBean createFromParcel(Parcel in) {
            return new FeedBackBean(in);
        }

        @Override
        public FeedBackBean[] newArray(int size) {
            return new FeedBackBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public List<String> getImage_arr() {
        return image_arr;
    }

    public String getReply_text() {
        return reply_text;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_arr(List<String> image_arr) {
        this.image_arr = image_arr;
    }

    public void setReply_text(String reply_text) {
        this.reply_text = reply_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(reply_text);
        // writeStringList also records a null list, so a null image_arr comes back as null, not as
        // an empty list.
        dest.writeStringList(image_arr);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering one side without
     * the other shifts every later value.
     */
    public FeedBackBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        reply_text = in.readString();
        image_arr = in.createStringArrayList();
    }
}
