/*
 * Implements PureBookDatabase on Room by declaring a SQLite schema of 22 tables, checking an
 * existing file against that schema when it opens, and handing out one lazily built DAO per data
 * area. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper
 * factory, so the create, drop, open, migrate and validate hooks run when the file is first
 * opened, not when this object is built. createInvalidationTracker names the same tables so change
 * observers can follow writes to them. Each DAO accessor builds its DAO at most once under a lock
 * on this database and passes the database itself to it. clearAllTables empties every table but
 * keeps the schema and the stored identity row.
 */
package com.lorleria.purebook.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every table name appears in five places that must agree: the tracker list, createAllTables,
 * dropAllTables, onValidateSchema and clearAllTables. Adding, removing or renaming a table means
 * editing each of them, and changing a column means changing its CREATE TABLE text and its
 * TableInfo.Column entry together, or validation fails.
 */
public final class PureBookDatabase_Impl extends PureBookDatabase {
  /**
   * Each DAO field is volatile so that the unlocked first read in its accessor sees a fully
   * constructed instance once another thread has stored it. This field holds the AuthorRoomDao
   * handed out by authorDao().
   */
  private volatile AuthorDao authorDao;

  /**
   * Holds the FavoriteDaoImpl handed out by workDao().
   */
  private volatile WorkDao workDao;

  /**
   * Holds the CommentDaoImpl handed out by commentDao().
   */
  private volatile CommentDao commentDao;

  /**
   * Holds the BookmarkDaoImpl handed out by bookmarkDao().
   */
  private volatile BookmarkDao bookmarkDao;

  /**
   * Holds the ReaderSettingsRoomDao handed out by readerSettingsDao().
   */
  private volatile ReaderSettingsDao readerSettingsDao;

  /**
   * Holds the UserDaoImpl handed out by userDao().
   */
  private volatile UserDao userDao;

  /**
   * Holds the NovelInfoDaoImpl handed out by novelInfoDao(); it is a separate field and a separate
   * instance from channelNovelInfoDao.
   */
  private volatile NovelInfoDao2 novelInfoDao;

  /**
   * Holds the AuthorColumnDaoImpl handed out by authorColumnDao().
   */
  private volatile AuthorColumnDao authorColumnDao;

  /**
   * Holds the NovelInfoDaoImpl2 (channel novels) handed out by channelNovelInfoDao().
   */
  private volatile NovelInfoDao channelNovelInfoDao;

  /**
   * Holds the ReadTraceDaoImpl handed out by readTraceDao().
   */
  private volatile ReadTraceDao readTraceDao;

  /**
   * Holds the SearchDaoImpl handed out by searchTraceDao().
   */
  private volatile SearchTraceDao searchTraceDao;

  /**
   * Hold the CatalogDaoImpl and the ChapterDaoImpl handed out by catalogDao() and chapterDao().
   */
  private volatile CatalogDao _catalogDao;

  private volatile ChapterDao _chapterDao;

  /**
   * Returns the single NovelInfoDao2 for this database. The first check takes no lock, so once the
   * DAO exists each call costs one volatile read and returns the same object.
   */
  @Override
  public NovelInfoDao2 novelInfoDao() {
    if (novelInfoDao != null) {
      return novelInfoDao;
    } else {
      // Two threads can both pass the unlocked check while the DAO is still null. Re-checking
      // under the lock means only the first thread to enter constructs it, and the second returns
      // that same object. Every accessor here locks on this one database instance, so first-time
      // construction of different DAOs is serialized as well.
      synchronized(this) {
        if(novelInfoDao == null) {
          // NovelInfoDaoImpl is the concrete class behind the NovelInfoDao2 type;
          // channelNovelInfoDao() builds a NovelInfoDaoImpl2 instead, so the two accessors never
          // return the same object.
          novelInfoDao = new NovelInfoDaoImpl(this);
        }
        // Reading the field inside the lock sees the store made just above or by an earlier holder
        // of the lock, so the caller never gets null.
        return novelInfoDao;
      }
    }
  }

  /**
   * Returns the single ReadTraceDao for this database, stored in readTraceDao.
   */
  @Override
  public ReadTraceDao readTraceDao() {
    if (readTraceDao != null) {
      return readTraceDao;
    } else {
      // Same double-checked pattern as novelInfoDao(): the lock is taken only while the field is
      // still null.
      synchronized(this) {
        if(readTraceDao == null) {
          // The DAO is given this database instance and is built at most once, by the first call
          // that finds the field null under the lock.
          readTraceDao = new ReadTraceDaoImpl(this);
        }
        return readTraceDao;
      }
    }
  }

  /**
   * Returns the single ReaderSettingsDao for this database, stored in readerSettingsDao.
   */
  @Override
  public ReaderSettingsDao readerSettingsDao() {
    if (readerSettingsDao != null) {
      return readerSettingsDao;
    } else {
      synchronized(this) {
        if(readerSettingsDao == null) {
          // Callers see only the ReaderSettingsDao type, so the concrete class chosen here can
          // change without touching them.
          readerSettingsDao = new ReaderSettingsRoomDao(this);
        }
        return readerSettingsDao;
      }
    }
  }

  /**
   * Returns the single SearchTraceDao for this database, stored in searchTraceDao.
   */
  @Override
  public SearchTraceDao searchTraceDao() {
    if (searchTraceDao != null) {
      return searchTraceDao;
    } else {
      synchronized(this) {
        if(searchTraceDao == null) {
          // SearchDaoImpl is the class behind the SearchTraceDao type; later calls return this
          // same instance.
          searchTraceDao = new SearchDaoImpl(this);
        }
        return searchTraceDao;
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables a write touched. The shadow-table map is
   * empty, so no table here is backed by an FTS shadow table, and the view map is empty, so no
   * database view depends on these tables. The name list must cover all 22 tables created in
   * createAllTables; a table left out could not be observed for changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Capacity 0 only sizes the map; both maps stay empty.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Authors","MainNovelsInfo","AuthorColumns","Works","Bookmarks","Catalogs","ChaptersInfo","Channels","ChannelNovelsInfo","ChannelsHomes","ChannelsNovelsInfo","Chapters","Comments","Replies","Favorites","FavoriteCategories","NovelsInfo","ReaderSettings","ReadTraces","SearchTraces","User","UserAuthors");
  }

  /**
   * Builds the SQLite helper for this database without opening the file; the delegate's hooks fire
   * later, on the first connection. RoomOpenHelper also receives two hash strings after the
   * delegate, which it compares with the value stored in room_master_table when the file opens.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate is the schema version compared with the file's stored version. A
    // lower version goes through the migration path (onPreMigrate, the migrations,
    // onValidateSchema, onPostMigrate) or, where no migration fits and destructive fallback is
    // allowed, through dropAllTables followed by createAllTables.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Backticks quote every name, which is what lets order, an SQL keyword, serve as a column
        // name here. The validation entry for it uses the bare name, because TableInfo reads
        // column names back without quotes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Authors` (`authorId` TEXT NOT NULL, `authorName` TEXT, `contractedAuthor` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `columnStatus` INTEGER NOT NULL, `avatar` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`authorId`))");
        // A column declared INTEGER without NOT NULL, such as novelType, is matched in
        // onValidateSchema with notNull false, while favoriteCounts INTEGER NOT NULL is matched
        // with true; changing one side alone makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainNovelsInfo` (`novelId` TEXT NOT NULL, `novelName` TEXT, `novelCover` TEXT, `authorId` TEXT, `lastUpdateDate` TEXT, `favoriteCounts` INTEGER NOT NULL, `novelStep` TEXT, `novelType` INTEGER, PRIMARY KEY(`novelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorColumns` (`authorId` TEXT NOT NULL, `authorName` TEXT, `avatar` TEXT, `contractedAuthor` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `columnStatus` INTEGER NOT NULL, `authorPoints` TEXT, `code` TEXT, PRIMARY KEY(`authorId`))");
        // Works demands a non-null authorId besides its novelId key, but no foreign key ties it to
        // Authors, so deleting an author row leaves that author's works in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Works` (`novelId` TEXT NOT NULL, `authorId` TEXT NOT NULL, `novelName` TEXT, `novelCover` TEXT, `novelProgress` TEXT, `novelTags` TEXT, `novelIntro` TEXT, `isLocked` INTEGER NOT NULL, `novelCategory` TEXT, `novelSize` TEXT, `publishedDate` TEXT, `worksSeries` TEXT, PRIMARY KEY(`novelId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert supplies
        // NULL and never reuses a value, even after rows are deleted. No other column is unique,
        // so one novel can hold many bookmarks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `novelId` TEXT, `markDate` INTEGER, `chapterNumber` INTEGER NOT NULL, `chapterName` TEXT, `pagePosition` INTEGER NOT NULL, `scrollY` INTEGER NOT NULL, `positionPreview` TEXT, `auto` INTEGER NOT NULL, `type` INTEGER)");
        // Catalogs holds at most one row per novelId; inserting a second row for the same novel
        // conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Catalogs` (`novelId` TEXT NOT NULL, `total` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `vipChapterStartingNumber` INTEGER NOT NULL, `protectionMessage` TEXT, `vipMonthFlag` TEXT, `halfMoney` INTEGER NOT NULL, `halfMoneyMessage` TEXT, `lockInformation` TEXT, `code` TEXT, PRIMARY KEY(`novelId`))");
        // Rows are keyed by an autoincrement id rather than by novelId plus chapterNumber, so the
        // table itself does not stop two rows for the same chapter of one novel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChaptersInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `novelId` TEXT, `chapterNumber` INTEGER NOT NULL, `chapterType` INTEGER NOT NULL, `chapterName` TEXT, `chapterUpdatedDate` TEXT, `chapterClicks` TEXT, `chapterSize` INTEGER NOT NULL, `chapterIntro` TEXT, `isLocked` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `price` INTEGER NOT NULL, `originalPrice` INTEGER NOT NULL, `isProtect` INTEGER NOT NULL, `originalPriceMessage` TEXT, `priceMessage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Channels` (`channelId` TEXT NOT NULL, `channelName` TEXT, `type` TEXT, PRIMARY KEY(`channelId`))");
        // ChannelNovelsInfo (one row per novel) and ChannelsNovelsInfo below (channel-to-novel
        // pairs) differ by a single letter; they are separate tables with separate layouts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelNovelsInfo` (`novelId` TEXT NOT NULL, `novelName` TEXT, `authorId` TEXT, `authorName` TEXT, `novelCover` TEXT, `novelBriefIntro` TEXT, `novelIntro` TEXT, `novelProgress` INTEGER NOT NULL, `novelTags` TEXT, `novelSize` INTEGER NOT NULL, `novelCategory` TEXT, `favoriteCounts` INTEGER NOT NULL, `lastChapterNumber` INTEGER NOT NULL, PRIMARY KEY(`novelId`))");
        // The composite key makes each channelId and homeId pair unique, so a pair can be stored
        // only once; the key order here matches positions 1 and 2 in the validation entries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelsHomes` (`channelId` TEXT NOT NULL, `homeId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `homeId`))");
        // Each channelId and novelId pair appears at most once, while one channel may link to many
        // novels and one novel to many channels.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelsNovelsInfo` (`channelId` TEXT NOT NULL, `novelId` TEXT NOT NULL, PRIMARY KEY(`channelId`, `novelId`))");
        // Chapters gets its own autoincrement id; novelId must be non-null but is neither a key
        // nor unique, so many rows can share one novel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapterNumber` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `authorWords` TEXT, `chapterUpdatedDate` TEXT, `novelId` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comments` (`commentId` TEXT NOT NULL, `novelId` TEXT, `novelName` TEXT, `chapterNumber` INTEGER NOT NULL, `commentUserNickname` TEXT, `commentBody` TEXT, `commentDate` TEXT, `score` TEXT, `replyTotal` INTEGER NOT NULL, `type` INTEGER, PRIMARY KEY(`commentId`))");
        // Every reply must carry a commentId, but nothing links it to Comments, so deleting a
        // comment does not remove its replies.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Replies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commentId` TEXT NOT NULL, `replyUserNickname` TEXT, `replyBody` TEXT, `replyDate` TEXT, `isAuthor` INTEGER NOT NULL, `authorNickname` TEXT)");
        // Keyed by novelId alone, so a novel is stored once and sits in at most one category at a
        // time through its single categoryId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`novelId` TEXT NOT NULL, `categoryId` TEXT, `category` TEXT, `novelName` TEXT, `novelCover` TEXT, `novelBriefIntro` TEXT, `novelIntro` TEXT, `novelCategory` TEXT, `novelProgress` INTEGER NOT NULL, `novelSize` TEXT, `authorId` TEXT, `authorName` TEXT, `favoriteDate` INTEGER, `chapterCount` INTEGER NOT NULL, `lastChapterName` TEXT, `lastChapterDate` INTEGER, `lastChapterNumber` TEXT, `vipChapterStartingNumber` INTEGER NOT NULL, `tags` TEXT, `renewStatus` INTEGER NOT NULL, PRIMARY KEY(`novelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCategories` (`categoryId` TEXT NOT NULL, `category` TEXT, `sort` INTEGER NOT NULL, `code` TEXT, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NovelsInfo` (`novelId` TEXT NOT NULL, `novelName` TEXT, `authorId` TEXT, `authorName` TEXT, `novelCategory` TEXT, `novelTags` TEXT, `novelTagsId` TEXT, `novelCover` TEXT, `novelProgress` INTEGER NOT NULL, `novelIntro` TEXT, `novelBriefIntro` TEXT, `isVip` INTEGER NOT NULL, `isPackage` INTEGER NOT NULL, `novelSize` TEXT, `novelChapterCount` INTEGER NOT NULL, `lastUpdateDate` TEXT, `lastUpdatedChapterNumber` TEXT, `lastUpdatedChapterName` TEXT, `novelPoints` TEXT, `isLocked` INTEGER NOT NULL, `favoriteCounts` INTEGER NOT NULL, `typeId` TEXT, `lastChapterNumber` INTEGER NOT NULL, `novelStyle` TEXT, `series` TEXT, `protagonist` TEXT, `costar` TEXT, `other` TEXT, `commentCounts` TEXT, `nutrition` INTEGER NOT NULL, `ranking` TEXT, `nonVipClicks` TEXT, `vipChapterStartingNumber` INTEGER NOT NULL, `isContracted` INTEGER NOT NULL, `mainPerspective` TEXT, `qrCodeUrl` TEXT, PRIMARY KEY(`novelId`))");
        // id is a plain INTEGER primary key without AUTOINCREMENT, and the spacing and size
        // columns use REAL affinity, which validation checks as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReaderSettings` (`id` INTEGER NOT NULL, `lineSpacing` REAL NOT NULL, `wordSpacing` REAL NOT NULL, `topAndBottomSpacing` REAL NOT NULL, `leftAndRightSpacing` REAL NOT NULL, `textSize` REAL NOT NULL, `textColor` TEXT, `backgroundColor` TEXT, `dialect` INTEGER, `font` TEXT, `fontStyle` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadTraces` (`novelId` TEXT NOT NULL, `novelName` TEXT, `novelCover` TEXT, `readDate` INTEGER, PRIMARY KEY(`novelId`))");
        // Rows are keyed by contentHash, so two searches with equal contentHash values share one
        // row and a later insert on that key conflicts with the earlier one; content itself may
        // not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchTraces` (`contentHash` TEXT NOT NULL, `content` TEXT NOT NULL, `searchDate` INTEGER, PRIMARY KEY(`contentHash`))");
        // One row per readerId; every other column, including nickname and authorId, may be null
        // except mobileBindStatus and redPack.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`readerId` TEXT NOT NULL, `email` TEXT, `token` TEXT, `nickname` TEXT, `authorId` TEXT, `authorName` TEXT, `readerLevel` TEXT, `mobileBindStatus` INTEGER NOT NULL, `mobileBindUrl` TEXT, `mobile` TEXT, `authStatus` TEXT, `authUrl` TEXT, `redPack` INTEGER NOT NULL, `cookie` TEXT, PRIMARY KEY(`readerId`))");
        // Pairs a reader with an author; each readerId and authorId pair can appear only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserAuthors` (`readerId` TEXT NOT NULL, `authorId` TEXT NOT NULL, PRIMARY KEY(`readerId`, `authorId`))");
        // room_master_table is outside the 22 entity tables and is never dropped or cleared by
        // this class; it keeps the identity string that RoomOpenHelper checks on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so a repeated create overwrites
        // it instead of adding another. The string written must equal the first hash passed to
        // RoomOpenHelper below; if they differ, opening the file fails its identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5587d2510ce7d5129d604acb7a15f6b2')");
      }

      // Used on the destructive fallback path: it removes all 22 entity tables but leaves
      // room_master_table, which createAllTables then rewrites. Registered callbacks are told only
      // after every drop, so they see a file with no entity tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Authors`");
        _db.execSQL("DROP TABLE IF EXISTS `MainNovelsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthorColumns`");
        _db.execSQL("DROP TABLE IF EXISTS `Works`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `Catalogs`");
        _db.execSQL("DROP TABLE IF EXISTS `ChaptersInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Channels`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelNovelsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelsHomes`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelsNovelsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Chapters`");
        _db.execSQL("DROP TABLE IF EXISTS `Comments`");
        _db.execSQL("DROP TABLE IF EXISTS `Replies`");
        _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteCategories`");
        _db.execSQL("DROP TABLE IF EXISTS `NovelsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ReaderSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadTraces`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchTraces`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `UserAuthors`");
        // mCallbacks is null when no callback was registered, hence the check; the size is read
        // once before looping, the same pattern used in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAuthors = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments used here are the column name, its SQL type, whether it is NOT
        // NULL, and its position in the primary key (0 for none, 1 for the first key column),
        // followed by a null default that matches DDL with no DEFAULT clause.
        _columnsAuthors.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 1, null, 1));
        _columnsAuthors.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsAuthors.put("contractedAuthor", new TableInfo.Column("contractedAuthor", "INTEGER", true, 0, null, 1));
        _columnsAuthors.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, 1));
        _columnsAuthors.put("columnStatus", new TableInfo.Column("columnStatus", "INTEGER", true, 0, null, 1));
        _columnsAuthors.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        // The map key and the column name are the bare word order; quoting is needed only in SQL
        // text.
        _columnsAuthors.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        // Empty sets mean the expected table has no foreign keys and no indices; an index added to
        // the DDL needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthors = new TableInfo("Authors", _columnsAuthors, _foreignKeysAuthors, _indicesAuthors);
        final TableInfo _existingAuthors = TableInfo.read(_db, "Authors");
        // equals compares the table name, the columns and the foreign keys. If the live table is
        // missing, read returns a table with no columns, so the comparison fails rather than
        // throwing.
        if (! _infoAuthors.equals(_existingAuthors)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts so the mismatching column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "Authors(com.lorleria.purebook.data.Author).\n"
                  + " Expected:\n" + _infoAuthors + "\n"
                  + " Found:\n" + _existingAuthors);
        }
        // MainNovelsInfo expects 8 columns, and the map capacity matches that count; novelType is
        // the one INTEGER column allowed to be null.
        final HashMap<String, TableInfo.Column> _columnsMainNovelsInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsMainNovelsInfo.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsMainNovelsInfo.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsMainNovelsInfo.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsMainNovelsInfo.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsMainNovelsInfo.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "TEXT", false, 0, null, 1));
        _columnsMainNovelsInfo.put("favoriteCounts", new TableInfo.Column("favoriteCounts", "INTEGER", true, 0, null, 1));
        _columnsMainNovelsInfo.put("novelStep", new TableInfo.Column("novelStep", "TEXT", false, 0, null, 1));
        _columnsMainNovelsInfo.put("novelType", new TableInfo.Column("novelType", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainNovelsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainNovelsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainNovelsInfo = new TableInfo("MainNovelsInfo", _columnsMainNovelsInfo, _foreignKeysMainNovelsInfo, _indicesMainNovelsInfo);
        final TableInfo _existingMainNovelsInfo = TableInfo.read(_db, "MainNovelsInfo");
        if (! _infoMainNovelsInfo.equals(_existingMainNovelsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MainNovelsInfo(com.lorleria.purebook.data.Author.MainNovelInfo).\n"
                  + " Expected:\n" + _infoMainNovelsInfo + "\n"
                  + " Found:\n" + _existingMainNovelsInfo);
        }
        // AuthorColumns is keyed by authorId like Authors but is a separate table with its own
        // columns, such as authorPoints and code.
        final HashMap<String, TableInfo.Column> _columnsAuthorColumns = new HashMap<String, TableInfo.Column>(8);
        _columnsAuthorColumns.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 1, null, 1));
        _columnsAuthorColumns.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsAuthorColumns.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsAuthorColumns.put("contractedAuthor", new TableInfo.Column("contractedAuthor", "INTEGER", true, 0, null, 1));
        _columnsAuthorColumns.put("followers", new TableInfo.Column("followers", "INTEGER", true, 0, null, 1));
        _columnsAuthorColumns.put("columnStatus", new TableInfo.Column("columnStatus", "INTEGER", true, 0, null, 1));
        _columnsAuthorColumns.put("authorPoints", new TableInfo.Column("authorPoints", "TEXT", false, 0, null, 1));
        _columnsAuthorColumns.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorColumns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorColumns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorColumns = new TableInfo("AuthorColumns", _columnsAuthorColumns, _foreignKeysAuthorColumns, _indicesAuthorColumns);
        final TableInfo _existingAuthorColumns = TableInfo.read(_db, "AuthorColumns");
        if (! _infoAuthorColumns.equals(_existingAuthorColumns)) {
          return new RoomOpenHelper.ValidationResult(false, "AuthorColumns(com.lorleria.purebook.data.AuthorColumn).\n"
                  + " Expected:\n" + _infoAuthorColumns + "\n"
                  + " Found:\n" + _existingAuthorColumns);
        }
        // Works is the one table here with a non-null column that is not a key: authorId has
        // notNull true and key position 0.
        final HashMap<String, TableInfo.Column> _columnsWorks = new HashMap<String, TableInfo.Column>(12);
        _columnsWorks.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsWorks.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0, null, 1));
        _columnsWorks.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsWorks.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsWorks.put("novelProgress", new TableInfo.Column("novelProgress", "TEXT", false, 0, null, 1));
        _columnsWorks.put("novelTags", new TableInfo.Column("novelTags", "TEXT", false, 0, null, 1));
        _columnsWorks.put("novelIntro", new TableInfo.Column("novelIntro", "TEXT", false, 0, null, 1));
        _columnsWorks.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("novelCategory", new TableInfo.Column("novelCategory", "TEXT", false, 0, null, 1));
        _columnsWorks.put("novelSize", new TableInfo.Column("novelSize", "TEXT", false, 0, null, 1));
        _columnsWorks.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", false, 0, null, 1));
        _columnsWorks.put("worksSeries", new TableInfo.Column("worksSeries", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorks = new TableInfo("Works", _columnsWorks, _foreignKeysWorks, _indicesWorks);
        final TableInfo _existingWorks = TableInfo.read(_db, "Works");
        if (! _infoWorks.equals(_existingWorks)) {
          return new RoomOpenHelper.ValidationResult(false, "Works(com.lorleria.purebook.data.AuthorColumn.Works).\n"
                  + " Expected:\n" + _infoWorks + "\n"
                  + " Found:\n" + _existingWorks);
        }
        // TableInfo has no field for AUTOINCREMENT, so this check confirms id is the INTEGER key
        // in position 1 but cannot tell whether the live column has AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(10);
        _columnsBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmarks.put("novelId", new TableInfo.Column("novelId", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("markDate", new TableInfo.Column("markDate", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("chapterNumber", new TableInfo.Column("chapterNumber", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("pagePosition", new TableInfo.Column("pagePosition", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("scrollY", new TableInfo.Column("scrollY", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("positionPreview", new TableInfo.Column("positionPreview", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("auto", new TableInfo.Column("auto", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("Bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(_db, "Bookmarks");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmarks(com.lorleria.purebook.data.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        // Catalogs uses novelId as its only key; its INTEGER columns (total, isFree,
        // vipChapterStartingNumber, halfMoney) are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCatalogs = new HashMap<String, TableInfo.Column>(10);
        _columnsCatalogs.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsCatalogs.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        _columnsCatalogs.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsCatalogs.put("vipChapterStartingNumber", new TableInfo.Column("vipChapterStartingNumber", "INTEGER", true, 0, null, 1));
        _columnsCatalogs.put("protectionMessage", new TableInfo.Column("protectionMessage", "TEXT", false, 0, null, 1));
        _columnsCatalogs.put("vipMonthFlag", new TableInfo.Column("vipMonthFlag", "TEXT", false, 0, null, 1));
        _columnsCatalogs.put("halfMoney", new TableInfo.Column("halfMoney", "INTEGER", true, 0, null, 1));
        _columnsCatalogs.put("halfMoneyMessage", new TableInfo.Column("halfMoneyMessage", "TEXT", false, 0, null, 1));
        _columnsCatalogs.put("lockInformation", new TableInfo.Column("lockInformation", "TEXT", false, 0, null, 1));
        _columnsCatalogs.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogs = new TableInfo("Catalogs", _columnsCatalogs, _foreignKeysCatalogs, _indicesCatalogs);
        final TableInfo _existingCatalogs = TableInfo.read(_db, "Catalogs");
        if (! _infoCatalogs.equals(_existingCatalogs)) {
          return new RoomOpenHelper.ValidationResult(false, "Catalogs(com.lorleria.purebook.data.Catalog).\n"
                  + " Expected:\n" + _infoCatalogs + "\n"
                  + " Found:\n" + _existingCatalogs);
        }
        // ChaptersInfo expects 16 columns, the largest count after Favorites and NovelsInfo; six
        // of its INTEGER columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsChaptersInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsChaptersInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChaptersInfo.put("novelId", new TableInfo.Column("novelId", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("chapterNumber", new TableInfo.Column("chapterNumber", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("chapterType", new TableInfo.Column("chapterType", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("chapterUpdatedDate", new TableInfo.Column("chapterUpdatedDate", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("chapterClicks", new TableInfo.Column("chapterClicks", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("chapterSize", new TableInfo.Column("chapterSize", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("chapterIntro", new TableInfo.Column("chapterIntro", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("originalPrice", new TableInfo.Column("originalPrice", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("isProtect", new TableInfo.Column("isProtect", "INTEGER", true, 0, null, 1));
        _columnsChaptersInfo.put("originalPriceMessage", new TableInfo.Column("originalPriceMessage", "TEXT", false, 0, null, 1));
        _columnsChaptersInfo.put("priceMessage", new TableInfo.Column("priceMessage", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChaptersInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChaptersInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChaptersInfo = new TableInfo("ChaptersInfo", _columnsChaptersInfo, _foreignKeysChaptersInfo, _indicesChaptersInfo);
        final TableInfo _existingChaptersInfo = TableInfo.read(_db, "ChaptersInfo");
        if (! _infoChaptersInfo.equals(_existingChaptersInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ChaptersInfo(com.lorleria.purebook.data.Catalog.ChapterInfo).\n"
                  + " Expected:\n" + _infoChaptersInfo + "\n"
                  + " Found:\n" + _existingChaptersInfo);
        }
        // Channels has three TEXT columns; type is TEXT here, while in Bookmarks and Comments a
        // column named type is INTEGER.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(3);
        _columnsChannels.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        _columnsChannels.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
        _columnsChannels.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("Channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "Channels");
        if (! _infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "Channels(com.lorleria.purebook.data.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // novelProgress and novelSize are INTEGER NOT NULL here, while Works stores both as TEXT;
        // columns sharing a name do not share a type across tables.
        final HashMap<String, TableInfo.Column> _columnsChannelNovelsInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsChannelNovelsInfo.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsChannelNovelsInfo.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelBriefIntro", new TableInfo.Column("novelBriefIntro", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelIntro", new TableInfo.Column("novelIntro", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelProgress", new TableInfo.Column("novelProgress", "INTEGER", true, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelTags", new TableInfo.Column("novelTags", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelSize", new TableInfo.Column("novelSize", "INTEGER", true, 0, null, 1));
        _columnsChannelNovelsInfo.put("novelCategory", new TableInfo.Column("novelCategory", "TEXT", false, 0, null, 1));
        _columnsChannelNovelsInfo.put("favoriteCounts", new TableInfo.Column("favoriteCounts", "INTEGER", true, 0, null, 1));
        _columnsChannelNovelsInfo.put("lastChapterNumber", new TableInfo.Column("lastChapterNumber", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelNovelsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelNovelsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelNovelsInfo = new TableInfo("ChannelNovelsInfo", _columnsChannelNovelsInfo, _foreignKeysChannelNovelsInfo, _indicesChannelNovelsInfo);
        final TableInfo _existingChannelNovelsInfo = TableInfo.read(_db, "ChannelNovelsInfo");
        if (! _infoChannelNovelsInfo.equals(_existingChannelNovelsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelNovelsInfo(com.lorleria.purebook.data.Channel.NovelInfo).\n"
                  + " Expected:\n" + _infoChannelNovelsInfo + "\n"
                  + " Found:\n" + _existingChannelNovelsInfo);
        }
        // Key positions 1 and 2 must follow the order of PRIMARY KEY(channelId, homeId); swapping
        // them in either place makes the layouts differ.
        final HashMap<String, TableInfo.Column> _columnsChannelsHomes = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelsHomes.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        _columnsChannelsHomes.put("homeId", new TableInfo.Column("homeId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelsHomes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelsHomes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelsHomes = new TableInfo("ChannelsHomes", _columnsChannelsHomes, _foreignKeysChannelsHomes, _indicesChannelsHomes);
        final TableInfo _existingChannelsHomes = TableInfo.read(_db, "ChannelsHomes");
        if (! _infoChannelsHomes.equals(_existingChannelsHomes)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelsHomes(com.lorleria.purebook.data.ChannelHome).\n"
                  + " Expected:\n" + _infoChannelsHomes + "\n"
                  + " Found:\n" + _existingChannelsHomes);
        }
        // Same two-column key shape as ChannelsHomes, with channelId first and novelId second.
        final HashMap<String, TableInfo.Column> _columnsChannelsNovelsInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelsNovelsInfo.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
        _columnsChannelsNovelsInfo.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelsNovelsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelsNovelsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelsNovelsInfo = new TableInfo("ChannelsNovelsInfo", _columnsChannelsNovelsInfo, _foreignKeysChannelsNovelsInfo, _indicesChannelsNovelsInfo);
        final TableInfo _existingChannelsNovelsInfo = TableInfo.read(_db, "ChannelsNovelsInfo");
        if (! _infoChannelsNovelsInfo.equals(_existingChannelsNovelsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ChannelsNovelsInfo(com.lorleria.purebook.data.ChannelNovelInfo).\n"
                  + " Expected:\n" + _infoChannelsNovelsInfo + "\n"
                  + " Found:\n" + _existingChannelsNovelsInfo);
        }
        // novelId is notNull true with key position 0, matching the NOT NULL novelId that is not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsChapters = new HashMap<String, TableInfo.Column>(7);
        _columnsChapters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChapters.put("chapterNumber", new TableInfo.Column("chapterNumber", "INTEGER", true, 0, null, 1));
        _columnsChapters.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChapters.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsChapters.put("authorWords", new TableInfo.Column("authorWords", "TEXT", false, 0, null, 1));
        _columnsChapters.put("chapterUpdatedDate", new TableInfo.Column("chapterUpdatedDate", "TEXT", false, 0, null, 1));
        _columnsChapters.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapters = new TableInfo("Chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final TableInfo _existingChapters = TableInfo.read(_db, "Chapters");
        if (! _infoChapters.equals(_existingChapters)) {
          return new RoomOpenHelper.ValidationResult(false, "Chapters(com.lorleria.purebook.data.Chapter).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        // Comments is keyed by a TEXT commentId supplied with each row, not by a number SQLite
        // assigns.
        final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(10);
        _columnsComments.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, 1));
        _columnsComments.put("novelId", new TableInfo.Column("novelId", "TEXT", false, 0, null, 1));
        _columnsComments.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsComments.put("chapterNumber", new TableInfo.Column("chapterNumber", "INTEGER", true, 0, null, 1));
        _columnsComments.put("commentUserNickname", new TableInfo.Column("commentUserNickname", "TEXT", false, 0, null, 1));
        _columnsComments.put("commentBody", new TableInfo.Column("commentBody", "TEXT", false, 0, null, 1));
        _columnsComments.put("commentDate", new TableInfo.Column("commentDate", "TEXT", false, 0, null, 1));
        _columnsComments.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, 1));
        _columnsComments.put("replyTotal", new TableInfo.Column("replyTotal", "INTEGER", true, 0, null, 1));
        _columnsComments.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComments = new TableInfo("Comments", _columnsComments, _foreignKeysComments, _indicesComments);
        final TableInfo _existingComments = TableInfo.read(_db, "Comments");
        if (! _infoComments.equals(_existingComments)) {
          return new RoomOpenHelper.ValidationResult(false, "Comments(com.lorleria.purebook.data.Comment).\n"
                  + " Expected:\n" + _infoComments + "\n"
                  + " Found:\n" + _existingComments);
        }
        // Replies has an autoincrement id in position 1, while commentId is a required but non-key
        // column.
        final HashMap<String, TableInfo.Column> _columnsReplies = new HashMap<String, TableInfo.Column>(7);
        _columnsReplies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReplies.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 0, null, 1));
        _columnsReplies.put("replyUserNickname", new TableInfo.Column("replyUserNickname", "TEXT", false, 0, null, 1));
        _columnsReplies.put("replyBody", new TableInfo.Column("replyBody", "TEXT", false, 0, null, 1));
        _columnsReplies.put("replyDate", new TableInfo.Column("replyDate", "TEXT", false, 0, null, 1));
        _columnsReplies.put("isAuthor", new TableInfo.Column("isAuthor", "INTEGER", true, 0, null, 1));
        _columnsReplies.put("authorNickname", new TableInfo.Column("authorNickname", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplies = new TableInfo("Replies", _columnsReplies, _foreignKeysReplies, _indicesReplies);
        final TableInfo _existingReplies = TableInfo.read(_db, "Replies");
        if (! _infoReplies.equals(_existingReplies)) {
          return new RoomOpenHelper.ValidationResult(false, "Replies(com.lorleria.purebook.data.Comment.Reply).\n"
                  + " Expected:\n" + _infoReplies + "\n"
                  + " Found:\n" + _existingReplies);
        }
        // Favorites expects 20 columns; lastChapterNumber is TEXT here but INTEGER in NovelsInfo
        // and ChannelNovelsInfo.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(20);
        _columnsFavorites.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsFavorites.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelBriefIntro", new TableInfo.Column("novelBriefIntro", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelIntro", new TableInfo.Column("novelIntro", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelCategory", new TableInfo.Column("novelCategory", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("novelProgress", new TableInfo.Column("novelProgress", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("novelSize", new TableInfo.Column("novelSize", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("favoriteDate", new TableInfo.Column("favoriteDate", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("lastChapterName", new TableInfo.Column("lastChapterName", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("lastChapterDate", new TableInfo.Column("lastChapterDate", "INTEGER", false, 0, null, 1));
        _columnsFavorites.put("lastChapterNumber", new TableInfo.Column("lastChapterNumber", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("vipChapterStartingNumber", new TableInfo.Column("vipChapterStartingNumber", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("renewStatus", new TableInfo.Column("renewStatus", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(_db, "Favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "Favorites(com.lorleria.purebook.data.Favorite).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // sort is INTEGER NOT NULL, so every category row carries an explicit value in it.
        final HashMap<String, TableInfo.Column> _columnsFavoriteCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoriteCategories.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
        _columnsFavoriteCategories.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsFavoriteCategories.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsFavoriteCategories.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteCategories = new TableInfo("FavoriteCategories", _columnsFavoriteCategories, _foreignKeysFavoriteCategories, _indicesFavoriteCategories);
        final TableInfo _existingFavoriteCategories = TableInfo.read(_db, "FavoriteCategories");
        if (! _infoFavoriteCategories.equals(_existingFavoriteCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteCategories(com.lorleria.purebook.data.FavoriteCategory).\n"
                  + " Expected:\n" + _infoFavoriteCategories + "\n"
                  + " Found:\n" + _existingFavoriteCategories);
        }
        // NovelsInfo has the widest layout, 36 columns, with novelId as its only key.
        final HashMap<String, TableInfo.Column> _columnsNovelsInfo = new HashMap<String, TableInfo.Column>(36);
        _columnsNovelsInfo.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsNovelsInfo.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelCategory", new TableInfo.Column("novelCategory", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelTags", new TableInfo.Column("novelTags", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelTagsId", new TableInfo.Column("novelTagsId", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelProgress", new TableInfo.Column("novelProgress", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("novelIntro", new TableInfo.Column("novelIntro", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelBriefIntro", new TableInfo.Column("novelBriefIntro", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("isPackage", new TableInfo.Column("isPackage", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("novelSize", new TableInfo.Column("novelSize", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelChapterCount", new TableInfo.Column("novelChapterCount", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("lastUpdateDate", new TableInfo.Column("lastUpdateDate", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("lastUpdatedChapterNumber", new TableInfo.Column("lastUpdatedChapterNumber", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("lastUpdatedChapterName", new TableInfo.Column("lastUpdatedChapterName", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("novelPoints", new TableInfo.Column("novelPoints", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("favoriteCounts", new TableInfo.Column("favoriteCounts", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("lastChapterNumber", new TableInfo.Column("lastChapterNumber", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("novelStyle", new TableInfo.Column("novelStyle", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("series", new TableInfo.Column("series", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("protagonist", new TableInfo.Column("protagonist", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("costar", new TableInfo.Column("costar", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("commentCounts", new TableInfo.Column("commentCounts", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("nutrition", new TableInfo.Column("nutrition", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("ranking", new TableInfo.Column("ranking", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("nonVipClicks", new TableInfo.Column("nonVipClicks", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("vipChapterStartingNumber", new TableInfo.Column("vipChapterStartingNumber", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("isContracted", new TableInfo.Column("isContracted", "INTEGER", true, 0, null, 1));
        _columnsNovelsInfo.put("mainPerspective", new TableInfo.Column("mainPerspective", "TEXT", false, 0, null, 1));
        _columnsNovelsInfo.put("qrCodeUrl", new TableInfo.Column("qrCodeUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovelsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovelsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovelsInfo = new TableInfo("NovelsInfo", _columnsNovelsInfo, _foreignKeysNovelsInfo, _indicesNovelsInfo);
        final TableInfo _existingNovelsInfo = TableInfo.read(_db, "NovelsInfo");
        if (! _infoNovelsInfo.equals(_existingNovelsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NovelsInfo(com.lorleria.purebook.data.NovelInfo).\n"
                  + " Expected:\n" + _infoNovelsInfo + "\n"
                  + " Found:\n" + _existingNovelsInfo);
        }
        // The five spacing and size columns must read back with REAL affinity and NOT NULL;
        // dialect and fontStyle are nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsReaderSettings = new HashMap<String, TableInfo.Column>(11);
        _columnsReaderSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReaderSettings.put("lineSpacing", new TableInfo.Column("lineSpacing", "REAL", true, 0, null, 1));
        _columnsReaderSettings.put("wordSpacing", new TableInfo.Column("wordSpacing", "REAL", true, 0, null, 1));
        _columnsReaderSettings.put("topAndBottomSpacing", new TableInfo.Column("topAndBottomSpacing", "REAL", true, 0, null, 1));
        _columnsReaderSettings.put("leftAndRightSpacing", new TableInfo.Column("leftAndRightSpacing", "REAL", true, 0, null, 1));
        _columnsReaderSettings.put("textSize", new TableInfo.Column("textSize", "REAL", true, 0, null, 1));
        _columnsReaderSettings.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, 1));
        _columnsReaderSettings.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsReaderSettings.put("dialect", new TableInfo.Column("dialect", "INTEGER", false, 0, null, 1));
        _columnsReaderSettings.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, 1));
        _columnsReaderSettings.put("fontStyle", new TableInfo.Column("fontStyle", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaderSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaderSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaderSettings = new TableInfo("ReaderSettings", _columnsReaderSettings, _foreignKeysReaderSettings, _indicesReaderSettings);
        final TableInfo _existingReaderSettings = TableInfo.read(_db, "ReaderSettings");
        if (! _infoReaderSettings.equals(_existingReaderSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "ReaderSettings(com.lorleria.purebook.data.ReaderSettings).\n"
                  + " Expected:\n" + _infoReaderSettings + "\n"
                  + " Found:\n" + _existingReaderSettings);
        }
        // ReadTraces keeps one row per novelId; readDate is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsReadTraces = new HashMap<String, TableInfo.Column>(4);
        _columnsReadTraces.put("novelId", new TableInfo.Column("novelId", "TEXT", true, 1, null, 1));
        _columnsReadTraces.put("novelName", new TableInfo.Column("novelName", "TEXT", false, 0, null, 1));
        _columnsReadTraces.put("novelCover", new TableInfo.Column("novelCover", "TEXT", false, 0, null, 1));
        _columnsReadTraces.put("readDate", new TableInfo.Column("readDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadTraces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadTraces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadTraces = new TableInfo("ReadTraces", _columnsReadTraces, _foreignKeysReadTraces, _indicesReadTraces);
        final TableInfo _existingReadTraces = TableInfo.read(_db, "ReadTraces");
        if (! _infoReadTraces.equals(_existingReadTraces)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadTraces(com.lorleria.purebook.data.ReadTrace).\n"
                  + " Expected:\n" + _infoReadTraces + "\n"
                  + " Found:\n" + _existingReadTraces);
        }
        // Both contentHash and content must be non-null, but only contentHash is the key.
        final HashMap<String, TableInfo.Column> _columnsSearchTraces = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchTraces.put("contentHash", new TableInfo.Column("contentHash", "TEXT", true, 1, null, 1));
        _columnsSearchTraces.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsSearchTraces.put("searchDate", new TableInfo.Column("searchDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTraces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTraces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTraces = new TableInfo("SearchTraces", _columnsSearchTraces, _foreignKeysSearchTraces, _indicesSearchTraces);
        final TableInfo _existingSearchTraces = TableInfo.read(_db, "SearchTraces");
        if (! _infoSearchTraces.equals(_existingSearchTraces)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchTraces(com.lorleria.purebook.data.SearchTrace).\n"
                  + " Expected:\n" + _infoSearchTraces + "\n"
                  + " Found:\n" + _existingSearchTraces);
        }
        // User expects 14 columns; only readerId, mobileBindStatus and redPack are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        _columnsUser.put("readerId", new TableInfo.Column("readerId", "TEXT", true, 1, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUser.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsUser.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsUser.put("readerLevel", new TableInfo.Column("readerLevel", "TEXT", false, 0, null, 1));
        _columnsUser.put("mobileBindStatus", new TableInfo.Column("mobileBindStatus", "INTEGER", true, 0, null, 1));
        _columnsUser.put("mobileBindUrl", new TableInfo.Column("mobileBindUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUser.put("authStatus", new TableInfo.Column("authStatus", "TEXT", false, 0, null, 1));
        _columnsUser.put("authUrl", new TableInfo.Column("authUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("redPack", new TableInfo.Column("redPack", "INTEGER", true, 0, null, 1));
        _columnsUser.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.lorleria.purebook.data.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // UserAuthors uses readerId in key position 1 and authorId in position 2.
        final HashMap<String, TableInfo.Column> _columnsUserAuthors = new HashMap<String, TableInfo.Column>(2);
        _columnsUserAuthors.put("readerId", new TableInfo.Column("readerId", "TEXT", true, 1, null, 1));
        _columnsUserAuthors.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAuthors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAuthors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAuthors = new TableInfo("UserAuthors", _columnsUserAuthors, _foreignKeysUserAuthors, _indicesUserAuthors);
        final TableInfo _existingUserAuthors = TableInfo.read(_db, "UserAuthors");
        if (! _infoUserAuthors.equals(_existingUserAuthors)) {
          return new RoomOpenHelper.ValidationResult(false, "UserAuthors(com.lorleria.purebook.data.UserAuthor).\n"
                  + " Expected:\n" + _infoUserAuthors + "\n"
                  + " Found:\n" + _existingUserAuthors);
        }
        // Reached only when all 22 tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5587d2510ce7d5129d604acb7a15f6b2", "5bf902adf0f5e66e1347b3c01438c132");
    // The helper takes the configured database name and sends SQLite lifecycle events to
    // openCallback; a null name gives an in-memory database, and the factory taken from the
    // configuration chooses the concrete SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the single AuthorColumnDao for this database, stored in authorColumnDao.
   */
  @Override
  public AuthorColumnDao authorColumnDao() {
    if (authorColumnDao != null) {
      return authorColumnDao;
    } else {
      synchronized(this) {
        if(authorColumnDao == null) {
          // Built once, by the first call that finds authorColumnDao null while holding the lock.
          authorColumnDao = new AuthorColumnDaoImpl(this);
        }
        return authorColumnDao;
      }
    }
  }

  /**
   * Returns the single AuthorDao for this database, stored in authorDao.
   */
  @Override
  public AuthorDao authorDao() {
    if (authorDao != null) {
      return authorDao;
    } else {
      synchronized(this) {
        if(authorDao == null) {
          // AuthorRoomDao is the concrete class behind the AuthorDao type; later calls return this
          // instance.
          authorDao = new AuthorRoomDao(this);
        }
        return authorDao;
      }
    }
  }

  /**
   * Returns the single BookmarkDao for this database, stored in bookmarkDao.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          // Built once and then shared by every caller of bookmarkDao().
          bookmarkDao = new BookmarkDaoImpl(this);
        }
        return bookmarkDao;
      }
    }
  }

  /**
   * Same double-checked pattern: CommentDaoImpl is built by the first call that finds commentDao
   * null, and every later call returns that object.
   */
  @Override
  public CommentDao commentDao() {
    if (commentDao != null) {
      return commentDao;
    } else {
      synchronized(this) {
        if(commentDao == null) {
          commentDao = new CommentDaoImpl(this);
        }
        return commentDao;
      }
    }
  }

  /**
   * Returns the single NovelInfoDao for this database, stored in channelNovelInfoDao.
   */
  @Override
  public NovelInfoDao channelNovelInfoDao() {
    if (channelNovelInfoDao != null) {
      return channelNovelInfoDao;
    } else {
      synchronized(this) {
        if(channelNovelInfoDao == null) {
          // NovelInfoDaoImpl2 backs the NovelInfoDao type, separate from the NovelInfoDaoImpl kept
          // in novelInfoDao.
          channelNovelInfoDao = new NovelInfoDaoImpl2(this);
        }
        return channelNovelInfoDao;
      }
    }
  }

  /**
   * Returns the single UserDao for this database, stored in userDao and built by the first call
   * that finds it null.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the single WorkDao for this database. The object is a FavoriteDaoImpl exposed through
   * the WorkDao type; no other accessor writes workDao, so it is never shared with another DAO
   * type.
   */
  @Override
  public WorkDao workDao() {
    if (workDao != null) {
      return workDao;
    } else {
      synchronized(this) {
        if(workDao == null) {
          workDao = new FavoriteDaoImpl(this);
        }
        return workDao;
      }
    }
  }

  /**
   * Returns the single CatalogDao, stored in _catalogDao and built under the shared lock on first
   * use.
   */
  @Override
  public CatalogDao catalogDao() {
    if (_catalogDao != null) {
      return _catalogDao;
    } else {
      synchronized(this) {
        if(_catalogDao == null) {
          _catalogDao = new CatalogDaoImpl(this);
        }
        return _catalogDao;
      }
    }
  }

  /**
   * Returns the single ChapterDao, stored in _chapterDao and built under the shared lock on first
   * use.
   */
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDaoImpl(this);
        }
        return _chapterDao;
      }
    }
  }

  /**
   * Empties every table in one transaction; the schema and room_master_table stay.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because
    // emptying 22 tables and vacuuming can block.
    super.assertNotMainThread();
    // Getting the writable database may itself run the create or migration hooks above if this is
    // the first connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a delete
      // throws, the transaction is rolled back and none is.
      super.beginTransaction();
      // The order of this list does not matter because no table declares foreign keys. DELETE does
      // not reset AUTOINCREMENT counters, so new ids in Bookmarks, ChaptersInfo, Chapters and
      // Replies continue past the old ones.
      for (String table : new String[] {"Authors","MainNovelsInfo","AuthorColumns","Works","Bookmarks","Catalogs","ChaptersInfo","Channels","ChannelNovelsInfo","ChannelsHomes","ChannelsNovelsInfo","Chapters","Comments","Replies","Favorites","FavoriteCategories","NovelsInfo","ReaderSettings","ReadTraces","SearchTraces","User","UserAuthors"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this call endTransaction would roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs when a delete throws; endTransaction then rolls back, and the
      // checkpoint and VACUUM below still run.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main file before VACUUM; the cursor is
      // closed at once since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables is called inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
