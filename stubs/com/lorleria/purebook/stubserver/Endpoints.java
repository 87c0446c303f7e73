/*
 * Stand-in for the novel site's server: one answer per endpoint, computed from StubState and the
 * request in the formats the app reads (JSON written ASCII-only, texts and pages in GBK).
 */
package com.lorleria.purebook.stubserver;

import com.google.gson.Gson;
import com.lorleria.purebook.stubserver.StubServer.Reply;
import com.lorleria.purebook.stubserver.StubServer.Request;
import com.lorleria.purebook.util.RequestSigner;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class Endpoints {
    private static final Gson GSON = new Gson();
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private final StubState state;

    Endpoints(StubState state) {
        this.state = state;
    }

    Reply answer(Request r) {
        state.lastParams.put(r.path, r.params());
        switch (r.path) {
            case "androidapi/login": return login(r);
            case "androidapi/getUserCenter": return userCenter(r);
            case "androidapi/authorColumn": return authorColumn(r.param("authorid"));
            case "androidapi/novelbasicinfo": return novelInfo(r.param("novelId"));
            case "androidapi/chapterList": return catalog(r);
            case "androidapi/chapterContent": return chapter(r);
            case "comment/getCommentList": return comments(r, c -> !c.isLong && ("1".equals(r.param("authorLike")) ? c.picked : true), true);
            case "comment/getLongCommentList": return comments(r, c -> c.isLong, true);
            case "comment/getUserCommentList": return comments(r, c -> c.commentAuthor.equals(state.account.nickName), false);
            case "comment/getReplyList": return replies(r);
            case "androidapi/favoriteclass": return categories(r);
            case "androidapi/addFavoriteClassname": return addCategory(r);
            case "androidapi/incrementFavorite": return favorites(r);
            case "androidapi/favoriteStatus": return favoriteStatus(r);
            case "androidapi/delFavorite": return deleteFavorite(r);
            case "androidapi/addFavorite": return addFavorite(r);
            case "androidapi/favAuthorList": return followedAuthors(r);
            case "androidapi/favoriteAuthorStatus": return followStatus(r);
            case "androidapi/addfavAuthor": return follow(r);
            case "androidapi/delfavAuthor": return unfollow(r);
            case "androidapi/buy": return buy(r);
            case "androidapi/rechargeRecord": return deposits(r);
            case "androidapi/consumerRecords": return purchases(r);
            case "kingTickets/getKingticket": return kingRankings(r.param("novelid"));
            case "bookstore/getFullPage": return channels(r.param("channel"));
            case "sms/smsReceived": return messages(r);
            case "search/getValueForKey": return json(state.searchConditions);
            case "search/getSearchForKeyWords": return keywordSearch(r);
            case "androidapi/search": return categorySearch(r);
            case "review/psub": return postReview(r);
            case "version.json": return json(map("version_code", state.versionCode, "message", state.versionMessage));
            case "androidapi/getCaptcha": return captcha();
            default:
                if (r.path.startsWith("sms/messageContent/")) {
                    return messageContent(r);
                }
                return json(map("code", "404"));
        }
    }

    // ---- account ----

    private boolean loggedIn(Request r) {
        return state.account.token.equals(r.query.get("token"));
    }

    private boolean hasSessionCookie(Request r) {
        return r.cookie != null && r.cookie.contains("JJEVER=" + state.account.jjever);
    }

    private static Reply notLoggedIn() {
        return json(map("code", "1004"));
    }

    /** The id carried by signWithTimestamp's "id.seconds.sign" when it was made with the account's token. */
    private String signedId(String sign) {
        int last = sign == null ? -1 : sign.lastIndexOf('.');
        int middle = last < 0 ? -1 : sign.lastIndexOf('.', last - 1);
        if (middle < 0) {
            return null;
        }
        String prefix = sign.substring(0, last);
        boolean valid = RequestSigner.sign(state.account.token + "." + prefix).equals(sign.substring(last + 1));
        return valid ? sign.substring(0, middle) : null;
    }

    private Reply login(Request r) {
        StubState.Account a = state.account;
        if (a.failures >= 5) {
            return json(map("code", "6018", "message", "account locked"));
        }
        boolean passwordOk = a.loginName.equals(r.param("loginName"))
                && RequestSigner.sign(a.password).equals(r.param("loginPassword"));
        if (!passwordOk) {
            a.failures++;
            a.captchaRequired = true;
            return json(map("code", "6011", "message", "wrong name or password"));
        }
        // Any non-empty captcha passes: the value is never compared with the image, which
        // captcha() draws as a blank grey rectangle, whereas a real captcha's answer must match
        // the text it shows.
        if (a.captchaRequired && isEmpty(r.param("captcha"))) {
            return json(map("code", "6012", "message", "captcha required"));
        }
        a.failures = 0;
        a.captchaRequired = false;
        Reply reply = json(map("readerId", a.readerId, "token", a.token, "nickName", a.nickName, "email", a.email,
                "authorId", "", "authorName", "", "readergrade", "1", "mobileBindStatus", 1,
                "mobileBindUrl", "/bind?sid=" + a.sid, "mobile", "", "authenStatus", "1", "authenUrl", "",
                "redpack", 0));
        reply.cookies.add("JJEVER=" + a.jjever + "; path=/");
        return reply;
    }

    private Reply userCenter(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        StubState.Account a = state.account;
        return json(map("backPoint", a.backPoint, "balance", a.balance, "coinstotal", a.coinstotal,
                "nutrition", a.nutrition, "smstotal", a.smstotal, "smstotalPrivate", a.smstotalPrivate,
                "smstotalPublic", a.smstotalPublic));
    }

    private Reply captcha() {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 80, 30);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply("image/png", out.toByteArray());
    }

    // ---- novels, catalog, chapters ----

    private Map<String, Object> novelJson(StubState.Novel n) {
        StubState.Author author = state.author(n.authorId);
        StubState.Chapter last = n.lastChapter();
        int vipStart = vipStart(n);
        return map("novelId", n.novelId, "novelName", n.novelName, "authorId", n.authorId,
                "authorName", author.authorName, "novelCover", n.cover, "cover", n.cover, "novelIntro", n.intro,
                "novelIntroShort", n.introShort, "novelClass", n.novelClass, "novelTags", n.tags, "tags", n.tags,
                "novelStep", n.novelStep, "novelSize", size(n), "novelChapterCount", n.chapters.size(),
                "maxChapterId", last.chapterId, "renewDate", last.date, "renewChapterName", last.name,
                "renewChapterId", String.valueOf(last.chapterId), "vipChapterid", vipStart,
                "isVip", vipStart > 0 ? 1 : 0, "novelbefavoritedcount", favoriteCount(n), "isSign", author.isSign,
                "islock", 0, "series", n.series, "novelStyle", n.style, "protagonist", n.protagonist, "comment_count",
                String.valueOf(count(state.comments, c -> c.novelId.equals(n.novelId))), "novelScore", "0");
    }

    private int size(StubState.Novel n) {
        int size = 0;
        for (StubState.Chapter c : n.chapters) {
            size += c.text.length();
        }
        return size;
    }

    private static int vipStart(StubState.Novel n) {
        for (StubState.Chapter c : n.chapters) {
            if (c.point > 0) {
                return c.chapterId;
            }
        }
        return 0;
    }

    private int favoriteCount(StubState.Novel n) {
        return n.favoriteCount + (state.favorite(n.novelId) != null ? 1 : 0);
    }

    private Reply novelInfo(String novelId) {
        StubState.Novel n = state.novel(novelId);
        return n == null ? json(map("code", "404")) : json(novelJson(n));
    }

    private Reply catalog(Request r) {
        if (r.query.containsKey("token") && !loggedIn(r)) {
            return notLoggedIn();
        }
        StubState.Novel n = state.novel(r.param("novelId"));
        if (n == null) {
            return json(map("code", "404"));
        }
        List<Object> list = new ArrayList<>();
        for (StubState.Chapter c : n.chapters) {
            boolean open = !locked(r, n, c);
            list.add(map("chapterid", c.chapterId, "chaptername", c.name, "chapterintro", "",
                    "chapterclick", "0", "chaptersize", c.text.length(), "chaptertype", 0,
                    "chapterdate", c.date, "id", (long) c.chapterId, "islock", 0, "isProtect", 0,
                    "isvip", c.point > 0 ? 2 : 0, "novelid", n.novelId, "originalPrice", c.point,
                    "originalPriceMessage", "", "point", open ? 0 : c.point, "pointMeassge", ""));
        }
        int vipStart = vipStart(n);
        return json(map("novelId", n.novelId, "chapterlist", list, "count", list.size(),
                "vipChapterid", vipStart, "isfree", vipStart == 0 ? 1 : 0, "halfMoney", 0));
    }

    private Reply chapter(Request r) {
        StubState.Novel n = state.novel(r.param("novelId"));
        StubState.Chapter c = n == null ? null : n.chapter(parseInt(r.param("chapterId")));
        if (c == null) {
            return json(map("code", "404"));
        }
        if (locked(r, n, c)) {
            return json(map("code", "1025", "message", "chapter not purchased"));
        }
        return json(map("chapterId", c.chapterId, "chapterName", c.name, "chapterDate", c.date,
                "content", encrypt(c.text), "sayBody", c.authorWords == null ? "" : c.authorWords));
    }

    /** A priced chapter that this request's login hasn't bought. */
    private boolean locked(Request r, StubState.Novel n, StubState.Chapter c) {
        return c.point > 0 && !(loggedIn(r) && state.hasBought(n.novelId, c.chapterId));
    }

    /** The inverse of RequestSigner.decrypt: the hex of the text's UTF-8 bytes. */
    private static String encrypt(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private Reply buy(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        String novelId = r.param("novelId");
        StubState.Novel n = state.novel(novelId);
        if (n == null || !novelId.equals(signedId(r.param("sign")))) {
            return json(map("code", "1004"));
        }
        List<StubState.Chapter> toBuy = new ArrayList<>();
        int total = 0;
        for (String id : r.param("chapters").split(",")) {
            StubState.Chapter c = n.chapter(parseInt(id));
            if (c != null && c.point > 0 && !state.hasBought(novelId, c.chapterId)) {
                toBuy.add(c);
                total += c.point;
            }
        }
        if (total > state.account.balance) {
            return json(map("code", "1013", "message", "balance too low"));
        }
        state.account.balance -= total;
        List<Integer> bought = state.bought.computeIfAbsent(novelId, k -> new ArrayList<>());
        for (StubState.Chapter c : toBuy) {
            bought.add(c.chapterId);
        }
        if (total > 0) {
            StubState.Purchase p = new StubState.Purchase();
            p.orderId = "order" + (state.purchases.size() + 1);
            p.novelId = novelId;
            p.totalSpend = total;
            p.payTime = System.currentTimeMillis() / 1000;
            state.purchases.add(0, p);
        }
        return json(map("message", "ok"));
    }

    // ---- comments ----

    private Map<String, Object> replyJson(StubState.Reply reply, String commentId) {
        return map("id", reply.id, "commentId", commentId, "replyAuthor", reply.replyAuthor,
                "authorName", reply.replyAuthor, "isAuthor", reply.isAuthor, "replyBody", reply.replyBody,
                "replyDate", reply.replyDate);
    }

    private Reply comments(Request r, Predicate<StubState.Comment> filter, boolean byNovel) {
        if (!byNovel && !loggedIn(r)) {
            return notLoggedIn();
        }
        String novelId = r.param("novelId");
        int chapterId = parseInt(r.param("chapterId"));
        if (byNovel && chapterId > 0) {
            StubState.Novel n = state.novel(novelId);
            StubState.Chapter c = n == null ? null : n.chapter(chapterId);
            if (c != null && locked(r, n, c)) {
                return json(map("code", "1025"));
            }
        }
        List<StubState.Comment> matching = new ArrayList<>();
        for (StubState.Comment c : state.comments) {
            if ((!byNovel || (c.novelId.equals(novelId) && (chapterId <= 0 || c.chapterId == chapterId)))
                    && filter.test(c)) {
                matching.add(c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (StubState.Comment c : page(matching, r)) {
            List<Object> replies = new ArrayList<>();
            for (StubState.Reply reply : c.replies.subList(0, Math.min(5, c.replies.size()))) {
                replies.add(replyJson(reply, c.commentId));
            }
            StubState.Novel n = state.novel(c.novelId);
            list.add(map("commentId", c.commentId, "novelId", c.novelId, "novelName", n == null ? "" : n.novelName,
                    "chapterId", c.chapterId, "commentAuthor", c.commentAuthor, "commentBody", c.commentBody,
                    "commentDate", c.commentDate, "commentMark", String.valueOf(c.score), "replyAll", replies,
                    "replyTotal", c.replies.size()));
        }
        if (list.isEmpty() && byNovel) {
            return json(map("code", "6016"));
        }
        return json(map("commentList", list, "commentTotal", matching.size()));
    }

    private Reply replies(Request r) {
        for (StubState.Comment c : state.comments) {
            if (c.commentId.equals(r.param("commentId"))) {
                List<Object> list = new ArrayList<>();
                for (StubState.Reply reply : page(c.replies, r)) {
                    list.add(replyJson(reply, c.commentId));
                }
                return json(list);
            }
        }
        return json(new ArrayList<>());
    }

    private Reply postReview(Request r) {
        if (!hasSessionCookie(r)) {
            return reviewPage("未登陆禁止发评");
        }
        String novelId = r.param("novelid");
        int chapterId = parseInt(r.param("chapterid"));
        int score = parseInt(r.param("score"));
        StubState.Account a = state.account;
        if (score != 0) {
            for (StubState.Comment c : state.comments) {
                if (c.novelId.equals(novelId) && c.chapterId == chapterId && c.score != 0
                        && c.commentAuthor.equals(r.param("commentauthor"))) {
                    return reviewPage("请不要在同一章节过多打分");
                }
            }
            if (a.coinstotal < Math.abs(score)) {
                return reviewPage("月石余量不足");
            }
            a.coinstotal -= Math.abs(score);
        }
        StubState.Comment c = new StubState.Comment();
        c.commentId = String.valueOf(900000 + state.comments.size());
        c.novelId = novelId;
        c.chapterId = chapterId;
        c.commentAuthor = r.param("commentauthor");
        c.commentBody = r.param("note");
        c.score = score;
        c.commentDate = new java.text.SimpleDateFormat(DATE, java.util.Locale.US).format(new java.util.Date());
        state.comments.add(0, c);
        return Reply.text("<script>self.location='/review/" + novelId + "';</script>");
    }

    private static Reply reviewPage(String message) {
        return Reply.text("<html><body><div class=\"b module\">" + message + "</div></body></html>");
    }

    // ---- favourites and categories ----

    private static String inboxId(String classId) {
        return isEmpty(classId) || "INBOX".equals(classId) ? "0" : classId;
    }

    private Reply categories(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        List<Object> list = new ArrayList<>();
        for (StubState.Category c : state.categories) {
            list.add(map("classId", c.classId, "className", c.className, "sort", c.sort));
        }
        return json(list);
    }

    private Reply addCategory(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        String name = r.param("className");
        int next = 1;
        for (StubState.Category c : state.categories) {
            if (c.className.equals(name)) {
                return json(map("code", "1033", "message", "category exists"));
            }
            next = Math.max(next, parseInt(c.classId) + 1);
        }
        StubState.Category c = new StubState.Category();
        c.classId = String.valueOf(next);
        c.className = name;
        state.categories.add(c);
        return json(map("classId", c.classId));
    }

    private Reply favorites(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        List<String> classIds = new ArrayList<>();
        for (String id : (r.param("classId") + ",").split(",", -1)) {
            classIds.add(inboxId(id));
        }
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (StubState.Favorite f : state.favorites) {
            StubState.Novel n = state.novel(f.novelId);
            if (!classIds.contains(inboxId(f.classId)) || n == null) {
                continue;
            }
            String className = "";
            for (StubState.Category c : state.categories) {
                if (c.classId.equals(f.classId)) {
                    className = c.className;
                }
            }
            StubState.Chapter last = n.lastChapter();
            list.add(map("novelId", n.novelId, "novelName", n.novelName, "authorId", n.authorId,
                    "authorName", state.author(n.authorId).authorName, "className", className, "classId", f.classId,
                    "chapterCount", n.chapters.size(), "favoriteDate", f.favoriteDate,
                    "lastChapterTime", now - n.updatedDaysAgo * 86400L, "lastChapterName", last.name,
                    "maxChapterId", String.valueOf(last.chapterId), "novelintroshort", n.introShort,
                    "novelClass", n.novelClass, "novelCover", n.cover, "novelintro", n.intro,
                    "novelStep", n.novelStep, "novelSize", String.valueOf(size(n)), "renewStatus", 0,
                    "tags", n.tags, "vipChapterid", vipStart(n)));
        }
        return json(map("addData", list, "favoriteCount", list.size()));
    }

    private Reply favoriteStatus(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        return Reply.text(state.favorite(r.param("favData")) != null ? "yes" : "no");
    }

    private Reply deleteFavorite(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        StubState.Favorite f = state.favorite(r.param("novelId"));
        if (f == null) {
            return json(map("status", "404"));
        }
        state.favorites.remove(f);
        return json(map("status", "200"));
    }

    private Reply addFavorite(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        String novelId = signedId(r.param("sign"));
        if (novelId == null || state.novel(novelId) == null) {
            return json(map("code", "1004"));
        }
        if (state.favorite(novelId) != null) {
            return json(List.of(map("status", 2)));
        }
        StubState.Favorite f = new StubState.Favorite();
        f.novelId = novelId;
        f.classId = inboxId(r.param("classId"));
        f.favoriteDate = System.currentTimeMillis() / 1000;
        state.favorites.add(0, f);
        return json(List.of(map("status", 1)));
    }

    // ---- authors ----

    private Map<String, Object> mainNovel(StubState.Novel n, String type) {
        StubState.Chapter last = n.lastChapter();
        return map("authorId", n.authorId, "novelName", n.novelName, "novelId", n.novelId, "novelCover", n.cover,
                "novelstep", String.valueOf(n.novelStep), "novelType", type,
                "novelbefavoritedcount", favoriteCount(n), "renewdate", last.date);
    }

    private Reply followedAuthors(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        List<Object> list = new ArrayList<>();
        for (String authorId : state.follows) {
            StubState.Author a = state.author(authorId);
            Object renew = new ArrayList<>();
            Object hottest = new ArrayList<>();
            Object done = new ArrayList<>();
            for (StubState.Novel n : state.novels) {
                if (n.authorId.equals(authorId)) {
                    if (renew instanceof List) {
                        renew = mainNovel(n, "LATEST_UPDATED");
                        hottest = mainNovel(n, "HOTTEST");
                    }
                    if (n.novelStep == 2) {
                        done = mainNovel(n, "DONE_MAJOR");
                    }
                }
            }
            list.add(map("authorId", a.authorId, "authorName", a.authorName, "authorPhoto", a.authorPhoto,
                    "authorSign", a.isSign, "favoriteNum", a.favoriteNum, "columnStatus", 1,
                    "order", (long) list.size(), "renew", renew, "favorite", hottest, "favoriteEnd", done));
        }
        return json(list);
    }

    private Reply followStatus(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        return Reply.text(state.follows.contains(r.param("favAuthorData")) ? "yes" : "no");
    }

    private Reply follow(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        String authorId = signedId(r.param("sign"));
        if (authorId == null || state.author(authorId) == null) {
            return json(map("code", "1004"));
        }
        if (!state.follows.contains(authorId)) {
            state.follows.add(authorId);
        }
        return json(map("message", "CollectSuccess"));
    }

    private Reply unfollow(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        state.follows.remove(r.param("authorId"));
        return Reply.text("取消成功");
    }

    private Reply authorColumn(String authorId) {
        StubState.Author a = state.author(authorId);
        if (a == null) {
            return json(map("code", "404"));
        }
        List<String> series = new ArrayList<>();
        Map<String, List<Object>> works = new LinkedHashMap<>();
        for (StubState.Novel n : state.novels) {
            if (n.authorId.equals(authorId)) {
                if (!works.containsKey(n.series)) {
                    series.add(n.series);
                    works.put(n.series, new ArrayList<>());
                }
                works.get(n.series).add(map("novelid", n.novelId, "novelname", n.novelName, "type", n.novelClass,
                        "novelstep", String.valueOf(n.novelStep), "ebookurl", n.cover, "novelintro", n.intro,
                        "tags", n.tags, "newtopdate", n.lastChapter().date,
                        "novelsize", String.valueOf(size(n)), "islock", 0));
            }
        }
        return json(map("authorScore", a.authorScore, "isSign", a.isSign, "authorPhoto", a.authorPhoto,
                "authorName", a.authorName, "authorFavoriteCount", a.favoriteNum, "columnStatus", 1,
                "novellistname", series, "novellist", works));
    }

    // ---- records, rankings, messages ----

    private Reply deposits(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        List<StubState.Deposit> page = page(state.deposits, r);
        return page.isEmpty() ? json(map("code", "1047")) : json(page);
    }

    private Reply purchases(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyyMM", java.util.Locale.US);
        List<StubState.Purchase> matching = new ArrayList<>();
        for (StubState.Purchase p : state.purchases) {
            if (month.format(new java.util.Date(p.payTime * 1000)).equals(r.param("dateLine"))) {
                matching.add(p);
            }
        }
        List<Object> list = new ArrayList<>();
        for (StubState.Purchase p : page(matching, r)) {
            StubState.Novel n = state.novel(p.novelId);
            list.add(map("orderId", p.orderId, "novelId", p.novelId, "novelName", n.novelName,
                    "novelCover", n.cover, "authorName", state.author(n.authorId).authorName,
                    "totalSpend", p.totalSpend, "payTime", p.payTime));
        }
        return list.isEmpty() ? json(map("code", "1046")) : json(list);
    }

    private Reply kingRankings(String novelId) {
        List<StubState.KingRow> rows = new ArrayList<>();
        StubState.KingRow mine = null;
        for (StubState.KingRow row : state.kingRankings) {
            if (row.novelId.equals(novelId)) {
                rows.add(row);
                if (row.readerid.equals(state.account.readerId)) {
                    mine = row;
                }
            }
        }
        return json(map("data", map("rankings", rows, "myRanking", mine)));
    }

    private Reply messages(Request r) {
        if (!loggedIn(r)) {
            return notLoggedIn();
        }
        List<StubState.Message> matching = new ArrayList<>();
        for (StubState.Message m : state.messages) {
            if (m.type.equals(r.param("type"))) {
                matching.add(m);
            }
        }
        List<Object> list = new ArrayList<>();
        for (StubState.Message m : page(matching, r)) {
            list.add(map("smsId", m.smsId, "receiveName", state.account.nickName, "smsDate", m.smsDate,
                    "review", "1", "sendName", m.sendName, "smsSubject", m.smsSubject, "smsClassType", 0));
        }
        return json(map("allSms", list, "count", matching.size()));
    }

    /** sms/messageContent/{type}/{id}: type 1 pages have three rows, type 2 pages seven. */
    private Reply messageContent(Request r) {
        if (!hasSessionCookie(r)) {
            return Reply.text("<html><body>login</body></html>");
        }
        String[] parts = r.path.split("/");
        StubState.Message m = null;
        for (StubState.Message each : state.messages) {
            if (each.smsId.equals(parts[parts.length - 1])) {
                m = each;
            }
        }
        if (m == null) {
            return Reply.text("<html><body>none</body></html>");
        }
        String rows = "2".equals(parts[2])
                ? "<tr><td>-</td></tr><tr><td>-</td></tr><tr><td>" + m.sendName + "</td></tr><tr><td>-</td></tr>"
                + "<tr><td>" + m.content + "</td></tr><tr><td>" + m.smsDate + "</td></tr><tr><td>-</td></tr>"
                : "<tr><td>From</td><td>" + m.sendName + "</td></tr><tr><td>Text</td><td>" + m.content
                + "</td></tr><tr><td>Date</td><td>" + m.smsDate + "</td></tr>";
        return Reply.text("<html><body><div class=\"big o\">" + m.smsSubject + "</div><table><tbody>" + rows
                + "</tbody></table></body></html>");
    }

    // ---- home channels ----

    private Reply channels(String type) {
        List<Object> sections = new ArrayList<>();
        for (StubState.Section s : state.channels.getOrDefault(type, new ArrayList<>())) {
            List<Object> novels = new ArrayList<>();
            for (String id : s.novelIds) {
                StubState.Novel n = state.novel(id);
                novels.add(map("novelId", n.novelId, "novelName", n.novelName, "authorId", n.authorId,
                        "authorName", state.author(n.authorId).authorName, "cover", n.cover, "novelIntro", n.intro,
                        "novelIntroShort", n.introShort, "novelClass", n.novelClass, "tags", n.tags,
                        "novelStep", n.novelStep, "novelSize", size(n),
                        "maxChapterId", n.lastChapter().chapterId,
                        "novelbefavoritedcount", favoriteCount(n)));
            }
            Map<String, Object> channel = map("type", s.type, "channelMoreId", s.channelMoreId,
                    "channelName", s.channelName, "list", novels);
            if ("eightgod".equals(s.type)) {
                sections.add(map("type", s.type, "data", List.of(map("channelMoreId", s.channelMoreId,
                        "channelName", s.channelName, "type", s.type, "data", List.of(channel)))));
            } else if ("rankings".equals(s.type) || "guancang".equals(s.type)) {
                sections.add(map("type", s.type, "list", List.of(channel)));
            } else {
                sections.add(channel);
            }
        }
        return json(sections);
    }

    // ---- search ----

    private Map<String, Object> searchResult(List<StubState.Novel> novels) {
        List<Object> items = new ArrayList<>();
        for (StubState.Novel n : novels) {
            // search answers tags space-separated (NovelSearchPresenter.formatNovelTags splits on " ")
            Map<String, Object> item = novelJson(n);
            String tags = n.tags.replace(',', ' ');
            item.put("novelTags", tags);
            item.put("tags", tags);
            items.add(item);
        }
        return map("items", items);
    }

    private Reply keywordSearch(Request r) {
        String keyword = r.param("searchkeyWords");
        int finish = parseInt(r.param("isfinish"));
        List<String> tags = tagNames(r.param("bq"));
        List<StubState.Novel> matching = new ArrayList<>();
        for (StubState.Novel n : state.novels) {
            boolean tagsMatch = "ands".equals(r.param("collectionTypes"))
                    ? tags.stream().allMatch(n.tags::contains)
                    : tags.isEmpty() || tags.stream().anyMatch(n.tags::contains);
            if (matches(n, keyword, 0) && (finish == 0 || n.novelStep == finish) && tagsMatch) {
                matching.add(n);
            }
        }
        return json(searchResult(page(matching, r)));
    }

    /** The tag names of a comma list of bq keys ("0" or empty = none). */
    private List<String> tagNames(String keys) {
        List<String> names = new ArrayList<>();
        if (isEmpty(keys) || "0".equals(keys) || state.searchConditions.get("bq") == null) {
            return names;
        }
        List<String> wanted = Arrays.asList(keys.split(","));
        state.searchConditions.getAsJsonArray("bq").forEach(e -> {
            if (wanted.contains(e.getAsJsonObject().get("bqKey").getAsString())) {
                names.add(e.getAsJsonObject().get("bqName").getAsString());
            }
        });
        return names;
    }

    /** Key types: 1 novel name, 2 author, 3 protagonist or cast, 4 tags, 5 any of these. */
    private boolean matches(StubState.Novel n, String keyword, int type) {
        if (isEmpty(keyword)) {
            return true;
        }
        String author = state.author(n.authorId).authorName;
        switch (type) {
            case 1: return n.novelName.contains(keyword);
            case 2: return author.contains(keyword);
            case 3: return n.protagonist != null && n.protagonist.contains(keyword);
            case 4: return n.tags.contains(keyword);
            default:
                return n.novelName.contains(keyword) || author.contains(keyword) || n.tags.contains(keyword)
                        || (n.protagonist != null && n.protagonist.contains(keyword));
        }
    }

    private Reply categorySearch(Request r) {
        int type = parseInt(r.param("type"));
        List<StubState.Novel> matching = new ArrayList<>();
        for (StubState.Novel n : state.novels) {
            if (matches(n, r.param("keyword"), type)) {
                matching.add(n);
            }
        }
        int page = Math.max(1, parseInt(r.param("page")));
        int from = Math.min(matching.size(), (page - 1) * 20);
        return json(searchResult(matching.subList(from, Math.min(matching.size(), from + 20))));
    }

    // ---- helpers ----

    /** The slice offset..offset+limit of a list (limit 20 when absent). */
    private static <T> List<T> page(List<T> list, Request r) {
        int offset = Math.max(0, parseInt(r.param("offset")));
        int limit = r.param("limit") == null ? 20 : parseInt(r.param("limit"));
        int from = Math.min(list.size(), offset);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(0, limit))));
    }

    private static <T> int count(List<T> list, Predicate<T> filter) {
        int n = 0;
        for (T t : list) {
            if (filter.test(t)) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** JSON with every non-ASCII character written as \\uXXXX. */
    static Reply json(Object value) {
        String text = GSON.toJson(value);
        StringBuilder ascii = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) {
            ascii.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        return Reply.text(ascii.toString());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
