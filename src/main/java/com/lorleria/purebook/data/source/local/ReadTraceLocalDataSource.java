/*
 * Keeps the reading history: it saves, deletes and lists ReadTrace rows on the network executor
 * and posts list results to the main-thread executor. Before saving, it looks for a cover for the
 * novel in five other local DAOs in a fixed order: favorites, channel novel infos, novel infos,
 * author column works and author main novels. The trace is stored only when one of them supplies a
 * cover. The other DAOs are held only for that lookup.
 */
package com.lorleria.purebook.data.source.local;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.ReadTrace;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.ReadTraceSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

public class ReadTraceLocalDataSource implements ReadTraceSource {
  /**
   * volatile so that threads reading instance outside the lock see it fully constructed.
   */
  private static volatile ReadTraceLocalDataSource instance = null;

  private AppExecutors appExecutors;
  private ReadTraceDao readTraceDao;
  private WorkDao favoriteDao;
  private NovelInfoDao channelDao;
  private NovelInfoDao2 novelInfoDao;
  private AuthorColumnDao authorColumnDao;
  private AuthorDao authorDao;

  private ReadTraceLocalDataSource(AppExecutors appExecutors,
                                   ReadTraceDao readTraceDao,
                                   WorkDao favoriteDao,
                                   NovelInfoDao channelDao,
                                   NovelInfoDao2 novelInfoDao,
                                   AuthorColumnDao authorColumnDao,
                                   AuthorDao authorDao) {
    this.appExecutors = Preconditions.checkNotNull(appExecutors);
    this.readTraceDao = Preconditions.checkNotNull(readTraceDao);
    this.favoriteDao = Preconditions.checkNotNull(favoriteDao);
    this.channelDao = Preconditions.checkNotNull(channelDao);
    this.novelInfoDao = Preconditions.checkNotNull(novelInfoDao);
    this.authorColumnDao = Preconditions.checkNotNull(authorColumnDao);
    this.authorDao = Preconditions.checkNotNull(authorDao);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static ReadTraceLocalDataSource getInstance(AppExecutors appExecutors,
                                                     ReadTraceDao readTraceDao,
                                                     WorkDao favoriteDao,
                                                     NovelInfoDao channelDao,
                                                     NovelInfoDao2 novelInfoDao,
                                                     AuthorColumnDao authorColumnDao,
                                                     AuthorDao authorDao) {
    // Only readTraceDao is compared. A call that passes the same readTraceDao gets the held
    // instance back, whatever other DAOs it passes.
    if (instance == null || instance.readTraceDao != readTraceDao) {
      synchronized (ReadTraceLocalDataSource.class) {
        if (instance == null || instance.readTraceDao != readTraceDao) {
          instance = new ReadTraceLocalDataSource(appExecutors, readTraceDao, favoriteDao,
              channelDao, novelInfoDao, authorColumnDao, authorDao);
        }
      }
    }
    return instance;
  }

  @Override
  public void saveReadTrace(final ReadTrace readTrace) {
    // The id is read on the caller's thread. The cover lookup, the setNovelCover call on this same
    // readTrace object, and the write all happen later on the network executor.
    final String novelId = readTrace.getNovelId();
    appExecutors.getNetworkExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // Take the cover from the first local table that knows this novel
        String novelCover = null;
        Favorite favorite = favoriteDao.getFavorite(novelId);
        if (favorite != null) {
          novelCover = favorite.getNovelCover();
        }

        // Each later source is asked only while no earlier one has given a cover; a found entity
        // whose cover is null also lets the search go on.
        if (novelCover == null) {
          Channel.NovelInfo novelInfo = channelDao.getNovelInfo(novelId);
          if (novelInfo != null) {
            novelCover = novelInfo.getNovelCover();
          }
        }

        if (novelCover == null) {
          NovelInfo novelInfo = novelInfoDao.getNovelInfo(novelId);
          if (novelInfo != null) {
            novelCover = novelInfo.getNovelCover();
          }
        }

        if (novelCover == null) {
          AuthorColumn.Works works = authorColumnDao.getWorkByWorkId(novelId);
          if (works != null) {
            novelCover = works.getNovelCover();
          }
        }

        if (novelCover == null) {
          Author.MainNovelInfo mainNovelInfo = authorDao.getMainNovelInfoByNovelId(novelId);
          if (mainNovelInfo != null) {
            novelCover = mainNovelInfo.getNovelCover();
          }
        }

        // With no cover from any source the trace is dropped rather than stored without a cover,
        // and no caller is told.
        if (novelCover != null) {
          readTrace.setNovelCover(novelCover);
          readTraceDao.insertReadTrace(readTrace);
        }
      }
    });
  }

  @Override
  public void deleteReadTrace(final String novelId) {
    appExecutors.getNetworkExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // Runs later on the network executor; nothing signals when the delete is done.
        readTraceDao.deleteReadTraces(novelId);
      }
    });
  }

  @Override
  public void getReadTraces(final ListCallback<ReadTrace> listCallback) {
    Runnable networkRunnable = new Runnable() {
      @Override
      public void run() {
        final List<ReadTrace> readTraceList = readTraceDao.getReadTraces();
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            // An empty history is reported as ErrorType.DATA, not as an empty success.
            if (readTraceList.size() != 0) {
              listCallback.onSuccess(readTraceList);
            } else {
              listCallback.onError(ErrorType.DATA);
            }
          }
        });
      }
    };

    appExecutors.getNetworkExecutor().execute(networkRunnable);
  }
}
