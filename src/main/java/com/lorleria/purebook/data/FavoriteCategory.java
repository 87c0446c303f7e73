/*
 * Holds one favourites category as Gson maps it: an id, a display name, a code and a sort value,
 * plus a deepClone that is a plain shallow copy.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;
import com.lorleria.purebook.util.CollectionUtils;

public class FavoriteCategory implements CollectionUtils.DeepCloneable<FavoriteCategory> {
    @SerializedName("className")
    private String category;

    @SerializedName("classId")
    private String categoryId;
    private String code;
    private int sort;

    public FavoriteCategory() {
    }

    /**
     * Leaves categoryId and code null and sort at 0.
     */
    public FavoriteCategory(String category) {
        this.category = category;
    }

    /**
     * The id comes first and the name second, the reverse of the one-argument form, which takes
     * only the name.
     */
    public FavoriteCategory(String categoryId, String category) {
        this.categoryId = categoryId;
        this.category = category;
    }

    @Override
    public FavoriteCategory deepClone() {
        try {
            // A shallow copy is enough because every field is a String or an int, and neither can
            // be changed through a shared reference.
            return (FavoriteCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public int getSort() {
        return sort;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
