/*
 * Stand-in for the novel site's server: its data, held in memory and seeded from seed.json
 * (read from stubs/com/lorleria/purebook/stubserver/seed.json under the working directory, the
 * project root). Tests read these public fields to check what the app did.
 */
package com.lorleria.purebook.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubState {
    static final String SEED = "stubs/com/lorleria/purebook/stubserver/seed.json";

    public Account account;
    public List<Author> authors = new ArrayList<>();
    public List<Novel> novels = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Favorite> favorites = new ArrayList<>();
    /** Followed author ids. */
    public List<String> follows = new ArrayList<>();
    /** Bought chapter numbers by novel id. */
    public Map<String, List<Integer>> bought;
    public List<Comment> comments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Deposit> deposits = new ArrayList<>();
    public List<Purchase> purchases = new ArrayList<>();
    public List<KingRow> kingRankings = new ArrayList<>();
    /** Home sections by home type (bhxs, yq, noyq, nocp). */
    public Map<String, List<Section>> channels;
    /** search/getValueForKey's answer as it is sent. */
    public JsonObject searchConditions;
    public int versionCode;
    public String versionMessage;
    /** The parameters (query and form) of the last request to each path, e.g. "search/getSearchForKeyWords". */
    public Map<String, Map<String, String>> lastParams = new HashMap<>();

    static StubState load() throws IOException {
        try (InputStream in = new FileInputStream(SEED);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StubState.class);
        }
    }

    /** The cookie a login hands out. */
    public String cookie() {
        return "JJEVER=" + account.jjever + "; sid=" + account.sid + ";";
    }

    public Novel novel(String novelId) {
        for (Novel novel : novels) {
            if (novel.novelId.equals(novelId)) {
                return novel;
            }
        }
        return null;
    }

    public Author author(String authorId) {
        for (Author author : authors) {
            if (author.authorId.equals(authorId)) {
                return author;
            }
        }
        return null;
    }

    public Favorite favorite(String novelId) {
        for (Favorite favorite : favorites) {
            if (favorite.novelId.equals(novelId)) {
                return favorite;
            }
        }
        return null;
    }

    public boolean hasBought(String novelId, int chapter) {
        List<Integer> chapters = bought.get(novelId);
        return chapters != null && chapters.contains(chapter);
    }

    public static class Account {
        public String loginName, password, readerId, nickName, email, token, jjever, sid;
        public int balance, backPoint, coinstotal, nutrition, smstotal, smstotalPrivate, smstotalPublic;
        /** Wrong passwords in a row (5 lock the account) and whether a captcha is asked for. */
        public int failures;
        public boolean captchaRequired;
    }

    public static class Author {
        public String authorId, authorName, authorPhoto, authorScore;
        public int isSign, favoriteNum;
    }

    public static class Novel {
        public String novelId, novelName, authorId, cover, intro, introShort, novelClass, tags, series, style,
                protagonist;
        /** 1 serialising, 2 finished. */
        public int novelStep;
        /** Readers who favour it besides the account; days since the last chapter came out. */
        public int favoriteCount, updatedDaysAgo;
        public List<Chapter> chapters = new ArrayList<>();

        public Chapter lastChapter() {
            return chapters.get(chapters.size() - 1);
        }

        public Chapter chapter(int chapterId) {
            for (Chapter chapter : chapters) {
                if (chapter.chapterId == chapterId) {
                    return chapter;
                }
            }
            return null;
        }
    }

    public static class Chapter {
        public int chapterId;
        public String name, date, text, authorWords;
        /** Price in the site's currency; 0 = free. */
        public int point;
    }

    public static class Category {
        public String classId, className;
        public int sort;
    }

    public static class Favorite {
        public String novelId, classId;
        /** Epoch seconds. */
        public long favoriteDate;
    }

    public static class Comment {
        public String commentId, novelId, commentAuthor, commentBody, commentDate;
        public int chapterId, score;
        /** Picked by the author (authorLike=1) / a long comment. */
        public boolean picked, isLong;
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public long id;
        public String replyAuthor, replyBody, replyDate;
        public int isAuthor;
    }

    public static class Message {
        public String smsId, type, sendName, smsSubject, smsDate, content;
    }

    public static class Deposit {
        public String datetime, payid, paytype;
        public int money;
    }

    public static class Purchase {
        public String orderId, novelId;
        public int totalSpend;
        /** Epoch seconds. */
        public long payTime;
    }

    public static class KingRow {
        public String novelId, level, score, rank, readerid, consumer, name;
    }

    public static class Section {
        /** eightgod, rankings, guancang, text, img or taowen. */
        public String type, channelMoreId, channelName;
        public List<String> novelIds = new ArrayList<>();
    }
}
