/*
 * Orders favorites by the date of their last chapter for the favorites list.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.data.Favorite;

import java.util.Comparator;
import java.util.Date;

class FavoriteDateComparator implements Comparator<Favorite> {
    final FavoriteCallback favoriteCallback;

    FavoriteDateComparator(FavoriteCallback favoriteCallback) {
        this.favoriteCallback = favoriteCallback;
    }

    // Newest last chapter first
    @Override
    public int compare(Favorite f1, Favorite f2) {
        Date d1 = f1.getLastChapterDate();
        Date d2 = f2.getLastChapterDate();
        // The arguments are reversed relative to d1.compareTo(d2); both dates must be non-null, or
        // compareTo throws NullPointerException.
        return d2.compareTo(d1);
    }
}
