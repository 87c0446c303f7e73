/*
 * Stores the signed-in user in the User table through raw ContentValues and cursor reads over a
 * RoomDatabase, using LocalTables helpers for insert, delete and single-row queries. saveUser
 * writes every User field as a column and replaces the table's contents in one transaction.
 * getUser reads the first row back through toUser, which must use the same column names.
 * deleteUser empties the table, which is the local sign-out.
 */
package com.lorleria.purebook.data.source.local;

import static com.lorleria.purebook.data.source.local.LocalTables.integer;
import static com.lorleria.purebook.data.source.local.LocalTables.text;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.User;

public final class UserDaoImpl extends UserDao {
    private final RoomDatabase db;

    public UserDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void saveUser(User user) {
        ContentValues values = new ContentValues();
        values.put("readerId", user.getReaderId());
        values.put("email", user.getEmail());
        values.put("token", user.getToken());
        values.put("nickname", user.getNickname());
        values.put("authorId", user.getAuthorId());
        values.put("authorName", user.getAuthorName());
        values.put("readerLevel", user.getReaderLevel());
        values.put("mobileBindStatus", user.getMobileBindStatus());
        values.put("mobileBindUrl", user.getMobileBindUrl());
        values.put("mobile", user.getMobile());
        values.put("authStatus", user.getAuthStatus());
        values.put("authUrl", user.getAuthUrl());
        values.put("redPack", user.getRedPack());
        values.put("cookie", user.getCookie());
        // Delete and insert share one transaction, so if the insert throws, the delete is rolled
        // back and the previous user stays stored.
        db.runInTransaction(() -> {
            deleteUser();
            LocalTables.insert(db, "User", values);
        });
    }

    @Override
    public User getUser() {
        // LIMIT 1 reads at most one row, which toUser turns into a User.
        return LocalTables.first(db, UserDaoImpl::toUser, "SELECT * FROM User LIMIT 1");
    }

    @Override
    public void deleteUser() {
        LocalTables.delete(db, "User", null);
    }

    /**
     * Column names must match the keys written in saveUser. mobileBindStatus and redPack are read
     * as integers and every other column as text.
     */
    private static User toUser(Cursor cursor) {
        User user = new User();
        user.setReaderId(text(cursor, "readerId"));
        user.setEmail(text(cursor, "email"));
        user.setToken(text(cursor, "token"));
        user.setNickname(text(cursor, "nickname"));
        user.setAuthorId(text(cursor, "authorId"));
        user.setAuthorName(text(cursor, "authorName"));
        user.setReaderLevel(text(cursor, "readerLevel"));
        user.setMobileBindStatus(integer(cursor, "mobileBindStatus"));
        user.setMobileBindUrl(text(cursor, "mobileBindUrl"));
        user.setMobile(text(cursor, "mobile"));
        user.setAuthStatus(text(cursor, "authStatus"));
        user.setAuthUrl(text(cursor, "authUrl"));
        user.setRedPack(integer(cursor, "redPack"));
        user.setCookie(text(cursor, "cookie"));
        return user;
    }
}
