/*
 * Keeps the signed-in reader's followed authors in the local database, moving every database call
 * off the caller's thread. Each public method except getFollowStatus hands a task to the network
 * executor, and each task reads the current user from userStore when it runs, not when it is
 * queued. With no user, getAuthors reports an authentication error on the main thread, while
 * saveAuthors and unfollowAuthor end without writing. Results and errors reach the callback
 * through the main-thread executor. followAuthor reuses saveAuthors, so a follow is stored through
 * the same ordering and write path.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.AuthorSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;

import java.util.Collections;
import java.util.List;

public class AuthorRepository implements AuthorSource {

    /**
     * volatile makes a thread that sees a non-null instance also see its fully set fields, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile AuthorRepository instance;

    private UserStore userStore;
    private AuthorDao authorDao;
    private AppExecutors appExecutors;

    private AuthorRepository(UserStore userStore, AuthorDao authorDao, AppExecutors appExecutors) {
        this.userStore = checkNotNull(userStore);
        this.authorDao = checkNotNull(authorDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static AuthorRepository getInstance(UserStore userStore, AuthorDao authorDao,
                                               AppExecutors appExecutors) {
        // Only authorDao is compared, and by reference, so a call with the same dao but a
        // different userStore or executors returns the held instance unchanged; the check is
        // repeated under the lock because another thread may have replaced the instance in
        // between.
        if (instance == null || instance.authorDao != authorDao) {
            synchronized (AuthorRepository.class) {
                if (instance == null || instance.authorDao != authorDao) {
                    instance = new AuthorRepository(userStore, authorDao, appExecutors);
                }
            }
        }
        return instance;
    }

    @Override
    public void followAuthor(Author author, ActionCallback callback) {
        // The single author goes into a one-element list; saveAuthors then stamps its order and
        // writes it on the network executor.
        saveAuthors(Collections.singletonList(author));
    }

    @Override
    public void getFollowStatus(String authorId, DataCallback<Boolean> callback) {
        // This source cannot answer follow status, so every call throws at once on the caller's
        // thread.
        throw new UnsupportedMethodException();
    }

    @Override
    public void getAuthors(final ListCallback<Author> callback) {
        Runnable loadAuthorsTask = new Runnable() {
            @Override
            public void run() {
                // Read on the background thread at run time, so a sign-out between queuing and
                // running leads to the error branch.
                final User user = userStore.getUser();
                if (user == null) {
                    appExecutors.getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ErrorType.AUTHENTICATION);
                        }
                    });
                    // Returning here keeps onSuccess from also being posted after the error.
                    return;
                }
                String readerId = user.getReaderId();
                // In the Room implementation these come newest-saved first, because the query
                // sorts by the order column descending.
                final List<Author> authors = authorDao.getAuthorsByUserId(readerId);
                for (Author author : authors) {
                    // One extra query runs per author; a reader with no followed authors skips the
                    // loop and gets an empty list.
                    List<Author.MainNovelInfo> novelInfos =
                            authorDao.getMainNovelInfosByAuthorId(author.getAuthorId());
                    for (Author.MainNovelInfo novelInfo : novelInfos) {
                        // Each info fills the slot for its type; if two infos share a type, the
                        // later one in the list overwrites the earlier.
                        switch (novelInfo.getNovelType()) {
                            case LATEST_UPDATED:
                                author.setLatestUpdatedWorks(novelInfo);
                                break;
                            case HOTTEST:
                                author.setHottestWorks(novelInfo);
                                break;
                            case DONE_MAJOR:
                                author.setDoneMajorWorks(novelInfo);
                                break;
                        }
                    }
                }
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(authors);
                    }
                });
            }
        };
        appExecutors.getNetworkExecutor().execute(loadAuthorsTask);
    }

    @Override
    public void saveAuthors(final List<Author> authors) {
        Runnable saveAuthorsTask = new Runnable() {
            @Override
            public void run() {
                final User user = userStore.getUser();
                if (user == null) {
                    return;
                }
                int size = authors.size();
                // Walking backwards gives earlier entries larger order values, so they come first in descending order
                for (int i = size - 1; i >= 0; i--) {
                    // nanoTime is read again for each element, so later reads are never smaller;
                    // with three authors, index 2 gets the first value and index 0 the last, and
                    // the list reads back as 0, 1, 2. This changes the caller's Author objects.
                    authors.get(i).setOrder(System.nanoTime() + 1);
                }
                authorDao.saveAuthors(authors, user.getReaderId());
            }
        };
        appExecutors.getNetworkExecutor().execute(saveAuthorsTask);
    }

    @Override
    public void unfollowAuthor(final Author author, ActionCallback callback) {
        Runnable unfollowTask = new Runnable() {
            @Override
            public void run() {
                User user = userStore.getUser();
                if (user != null) {
                    // Only the reader-author link row is deleted; the author row and its novel
                    // infos stay in their tables.
                    authorDao.deleteUserAuthor(user.getReaderId(), author.getAuthorId());
                }
            }
        };
        appExecutors.getNetworkExecutor().execute(unfollowTask);
    }
}
