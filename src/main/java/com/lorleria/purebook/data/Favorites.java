/*
 * Wraps a favourites response from Gson: a code, the Favorite entries read from the JSON key
 * addData, and a count.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favorites {
    private String code;

    @SerializedName("addData")
    private List<Favorite> favorites;

    /**
     * Stored as received. Nothing here keeps it equal to the list's size, so the two can differ,
     * and the list may be null when addData is absent.
     */
    private int favoriteCount;

    public String getCode() {
        return code;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFavoriteCount(int favoritesCount) {
        this.favoriteCount = favoritesCount;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }
}
