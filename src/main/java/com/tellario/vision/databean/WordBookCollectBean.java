/*
 * Describes one favourited word book: its id, name, cover image, word total, third-level category
 * id and a nested WordClassifyBean category record. It is only Serializable, not Parcelable, and
 * the nested WordClassifyBean also declares Serializable.
 */
package com.tellario.vision.databean;

import java.io.Serializable;

/**
 * Description:单词书收藏
 */
public class WordBookCollectBean implements Serializable {
    //单词书id
    private int id;
    //单词书名字
    private String book_name;
    //单词书封面
    private String image;
    //单词本的三级分类
    private WordClassifyBean book_res;
    //总单词数量
    private int all_num;
    //三级分类id
    private int three_cat_id;

    public int getAll_num() {
        return all_num;
    }

    public String getBook_name() {
        return book_name;
    }

    /**
     * Returns the nested category object itself, not a copy. It is null until setBook_res is
     * called.
     */
    public WordClassifyBean getBook_res() {
        return book_res;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getThree_cat_id() {
        return three_cat_id;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_res(WordClassifyBean book_res) {
        this.book_res = book_res;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setThree_cat_id(int three_cat_id) {
        this.three_cat_id = three_cat_id;
    }
}
