/*
 * Caches home channels across four tables: Channels holds channel rows, ChannelNovelsInfo holds
 * novel rows, ChannelsHomes links a home type to its channels and ChannelsNovelsInfo links a
 * channel to its novels. saveChannels rewrites the links for one home inside a transaction, and
 * getChannels reads them back in the same order by joining through the link tables ordered by
 * rowid. getNovelInfo reads one novel row directly.
 */
package com.lorleria.purebook.data.source.local;

import static com.lorleria.purebook.data.source.local.LocalTables.integer;
import static com.lorleria.purebook.data.source.local.LocalTables.text;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lorleria.purebook.data.Channel;

import java.util.List;

public final class NovelInfoDaoImpl2 extends NovelInfoDao {
    private final RoomDatabase db;

    public NovelInfoDaoImpl2(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Channel.NovelInfo getNovelInfo(String novelId) {
        // Reads the novel row alone, whichever channels link it; null when none is stored.
        return LocalTables.first(db, NovelInfoDaoImpl2::toNovelInfo,
                "SELECT * FROM ChannelNovelsInfo WHERE novelId = ?", novelId);
    }

    @Override
    public List<Channel> getChannels(String homeId) {
        // ChannelsHomes.rowid follows insert order, so channels saved as [A, B] for a home come
        // back as A, then B.
        List<Channel> channels = LocalTables.list(db, NovelInfoDaoImpl2::toChannel,
                "SELECT Channels.* FROM Channels JOIN ChannelsHomes ON Channels.channelId = ChannelsHomes.channelId"
                        + " WHERE ChannelsHomes.homeId = ? ORDER BY ChannelsHomes.rowid", homeId);
        for (Channel channel : channels) {
            // One extra query per channel fills its novel list, again in the order the links were
            // inserted; a channel with no links gets an empty list.
            channel.setNovelsInfo(LocalTables.list(db, NovelInfoDaoImpl2::toNovelInfo,
                    "SELECT ChannelNovelsInfo.* FROM ChannelNovelsInfo JOIN ChannelsNovelsInfo"
                            + " ON ChannelNovelsInfo.novelId = ChannelsNovelsInfo.novelId"
                            + " WHERE ChannelsNovelsInfo.channelId = ? ORDER BY ChannelsNovelsInfo.rowid",
                    channel.getChannelId()));
        }
        return channels;
    }

    @Override
    public void saveChannels(String homeId, List<Channel> channels) {
        db.runInTransaction(() -> {
            // Only this home's links are dropped. Channels and ChannelNovelsInfo rows are replaced
            // on insert instead, so a channel left out of a new save stays in Channels, only
            // unlinked from this home.
            LocalTables.delete(db, "ChannelsHomes", "homeId = ?", homeId);
            for (Channel channel : channels) {
                ContentValues values = new ContentValues();
                values.put("channelId", channel.getChannelId());
                values.put("channelName", channel.getChannelName());
                values.put("type", channel.getType());
                // Inserting with replace overwrites the stored row of a channel already saved,
                // possibly under another home type.
                LocalTables.insert(db, "Channels", values);
                values = new ContentValues();
                values.put("channelId", channel.getChannelId());
                values.put("homeId", homeId);
                LocalTables.insert(db, "ChannelsHomes", values);
                // Novel links are keyed by channel, not by home, so a channel shared by two home
                // types has one novel list: the last one saved.
                LocalTables.delete(db, "ChannelsNovelsInfo", "channelId = ?", channel.getChannelId());
                // A channel with null novels stays linked to the home, but because its old links
                // were just removed, it is read back with no novels.
                if (channel.getNovelsInfo() == null) {
                    continue;
                }
                for (Channel.NovelInfo novelInfo : channel.getNovelsInfo()) {
                    // On a key clash the novel row is replaced, so the most recently saved data
                    // for a novel wins across channels.
                    LocalTables.insert(db, "ChannelNovelsInfo", toValues(novelInfo));
                    values = new ContentValues();
                    values.put("channelId", channel.getChannelId());
                    values.put("novelId", novelInfo.getNovelId());
                    LocalTables.insert(db, "ChannelsNovelsInfo", values);
                }
            }
        });
    }

    private static Channel toChannel(Cursor cursor) {
        Channel channel = new Channel();
        channel.setChannelId(text(cursor, "channelId"));
        channel.setChannelName(text(cursor, "channelName"));
        channel.setType(text(cursor, "type"));
        return channel;
    }

    private static ContentValues toValues(Channel.NovelInfo novelInfo) {
        ContentValues values = new ContentValues();
        values.put("novelId", novelInfo.getNovelId());
        values.put("novelName", novelInfo.getNovelName());
        values.put("authorId", novelInfo.getAuthorId());
        values.put("authorName", novelInfo.getAuthorName());
        values.put("novelCover", novelInfo.getNovelCover());
        values.put("novelBriefIntro", novelInfo.getNovelBriefIntro());
        values.put("novelIntro", novelInfo.getNovelIntro());
        values.put("novelProgress", novelInfo.getNovelProgress());
        values.put("novelTags", novelInfo.getNovelTags());
        values.put("novelSize", novelInfo.getNovelSize());
        values.put("novelCategory", novelInfo.getNovelCategory());
        values.put("favoriteCounts", novelInfo.getFavoriteCounts());
        values.put("lastChapterNumber", novelInfo.getLastChapterNumber());
        return values;
    }

    private static Channel.NovelInfo toNovelInfo(Cursor cursor) {
        Channel.NovelInfo novelInfo = new Channel.NovelInfo();
        novelInfo.setNovelId(text(cursor, "novelId"));
        novelInfo.setNovelName(text(cursor, "novelName"));
        novelInfo.setAuthorId(text(cursor, "authorId"));
        novelInfo.setAuthorName(text(cursor, "authorName"));
        novelInfo.setNovelCover(text(cursor, "novelCover"));
        novelInfo.setNovelBriefIntro(text(cursor, "novelBriefIntro"));
        novelInfo.setNovelIntro(text(cursor, "novelIntro"));
        novelInfo.setNovelProgress(integer(cursor, "novelProgress"));
        novelInfo.setNovelTags(text(cursor, "novelTags"));
        novelInfo.setNovelSize(integer(cursor, "novelSize"));
        novelInfo.setNovelCategory(text(cursor, "novelCategory"));
        novelInfo.setFavoriteCounts(integer(cursor, "favoriteCounts"));
        novelInfo.setLastChapterNumber(integer(cursor, "lastChapterNumber"));
        return novelInfo;
    }
}
