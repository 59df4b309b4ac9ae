/*
 * A level or category entry with an id, a category id, a category name and a description. It can
 * be built empty, from three values, or from a Parcel, and it is written back in the order it is
 * read.
 */
package com.tellario.vision.databean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleLevelBean implements Parcelable {

    private int id;
    private int video_cat_id;
    private String video_cat_name;
    private String description;

    public ArticleLevelBean() {
    }

    /**
     * Leaves video_cat_id at 0, so beans made this way carry no category id unless setVideo_cat_id
     * is called.
     */
    public ArticleLevelBean(int id, String video_cat_name, String description) {
        this.id = id;
        this.video_cat_name = video_cat_name;
        this.description = description;
    }

    /**
     * The read order is id, video_cat_id, video_cat_name, description, matching writeToParcel
     * field for field.
     */
    public ArticleLevelBean(Parcel in) {
        id = in.readInt();
        video_cat_id = in.readInt();
        video_cat_name = in.readString();
        description = in.readString();
    }

    public static final Creator<ArticleLevelBean> CREATOR = new Creator<ArticleLevelBean>() {
        @Override
        public ArticleLevelBean createFromParcel(Parcel in) {
            return new ArticleLevelBean(in);
        }

        @Override
        public ArticleLevelBean[] newArray(int size) {
            return new ArticleLevelBean[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getVideo_cat_name() {
        return video_cat_name;
    }

    public int getId() {
        return id;
    }

    public int getVideo_cat_id() {
        return video_cat_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideo_cat_id(int video_cat_id) {
        this.video_cat_id = video_cat_id;
    }

    public void setVideo_cat_name(String video_cat_name) {
        this.video_cat_name = video_cat_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints come first, then the two strings. Swapping any pair here without changing the
     * constructor would put wrong values into both fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(video_cat_id);
        dest.writeString(video_cat_name);
        dest.writeString(description);
    }
}
