/*
 * Parses JSON strings with the app's shared Gson from GsonProvider, with no server involved. The
 * tests check that dates are read as epoch seconds, that unreadable dates become null, and that an
 * author's work fields become null when an array appears in place of an object.
 */
package com.lorleria.purebook.remote;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.util.GsonProvider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GsonRulesTest {
    @Test
    public void datesAreEpochSecondsAndUnreadableOnesAreNull() {
        Favorite favorite = GsonProvider.getGson().fromJson(
                "{\"favoriteDate\":1600000000,\"lastChapterTime\":\"1.5\"}", Favorite.class);
        // 1600000000 seconds times 1000 gives 1600000000000 ms.
        assertEquals(1600000000000L, favorite.getFavoriteDate().getTime());
        // The string "1.5" is not read as a date, so the field is left null instead of the parse
        // failing.
        assertNull(favorite.getLastChapterDate());
        // An empty string also yields a null date.
        assertNull(GsonProvider.getGson().fromJson("{\"favoriteDate\":\"\"}", Favorite.class).getFavoriteDate());
    }

    @Test
    public void anEmptyArrayInPlaceOfAnAuthorsNovelIsNull() {
        // "favoriteEnd" is an empty array and "favorite" a non-empty one, so both fields end up
        // null, while the "renew" object is parsed normally.
        Author author = GsonProvider.getGson().fromJson("{\"authorId\":\"7\",\"favoriteEnd\":[],"
                + "\"renew\":{\"novelId\":\"9\",\"novelType\":\"LATEST_UPDATED\"},\"favorite\":[1]}", Author.class);
        assertNull(author.getDoneMajorWorks());
        assertNull(author.getHottestWorks());
        assertEquals("9", author.getLatestUpdatedWorks().getNovelId());
        assertEquals("7", author.getAuthorId());
    }
}
