/*
 * Serves AuthorColumn data from the local database to the repository layer, running every DAO call
 * on the network executor instead of the calling thread. Reads report back through a DataCallback
 * posted on the main-thread executor; saves return no result.
 */
package com.lorleria.purebook.data.source.local;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.repository.AuthorColumnSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

public class AuthorColumnLocalDataSource implements AuthorColumnSource {
  /**
   * volatile so that a thread passing the unlocked check in getInstance sees a fully built object.
   */
  private static volatile AuthorColumnLocalDataSource instance = null;

  private AppExecutors appExecutors;
  private AuthorColumnDao authorColumnDao;

  private AuthorColumnLocalDataSource(AppExecutors appExecutors,
                                      AuthorColumnDao authorColumnDao) {
    this.appExecutors = Preconditions.checkNotNull(appExecutors);
    this.authorColumnDao = Preconditions.checkNotNull(authorColumnDao);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static AuthorColumnLocalDataSource getInstance(AppExecutors appExecutors,
                                                        AuthorColumnDao authorColumnDao) {
    // Tested again inside the lock because two threads can both pass this first test; only the
    // first to enter builds the instance.
    if (instance == null || instance.authorColumnDao != authorColumnDao) {
      synchronized (AuthorColumnLocalDataSource.class) {
        if (instance == null || instance.authorColumnDao != authorColumnDao) {
          instance = new AuthorColumnLocalDataSource(appExecutors, authorColumnDao);
        }
      }
    }
    return instance;
  }

  @Override
  public void saveAuthorColumn(final AuthorColumn authorColumn) {
    appExecutors.getNetworkExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // The DAO's combined method stores the author and works in one transaction; a failure is
        // not reported to any caller.
        authorColumnDao.insertAuthorColumnAndWorks(authorColumn);
      }
    });
  }

  @Override
  public void getAuthorColumn(final String authorId, final DataCallback<AuthorColumn> dataCallback) {
    Runnable networkRunnable = new Runnable() {
      @Override
      public void run() {
        final AuthorColumn authorColumn = authorColumnDao.getAuthorColumn(authorId);
        // Works are fetched only when the author is found; an author with no stored works gets an
        // empty list.
        if (authorColumn != null) {
          List<AuthorColumn.Works> works = authorColumnDao.getWorksByAuthorId(authorId);
          authorColumn.setWorks(works);
        }
        appExecutors.getMainThreadExecutor().execute(new Runnable() {
          @Override
          public void run() {
            if (authorColumn != null) {
              dataCallback.onSuccess(authorColumn);
            } else {
              // No stored author for this id is reported as ErrorType.DATA.
              dataCallback.onError(ErrorType.DATA);
            }
          }
        });
      }
    };

    appExecutors.getNetworkExecutor().execute(networkRunnable);
  }
}
