/*
 * Carries a favorite through the default EventBus; LibraryOnCategoryActivity posts it whenever its
 * category list removes a row.
 */
package com.lorleria.purebook.library;

import com.lorleria.purebook.data.Favorite;

public class FavoriteEvent {
    private Favorite favorite;

    public FavoriteEvent(Favorite favorite) {
        this.favorite = favorite;
    }

    public Favorite getFavorite() {
        return favorite;
    }
}
