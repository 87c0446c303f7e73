/*
 * Carries out the author column screen's requests against two repositories and reports each result
 * to the view. Loading the column and reading follow status each use a single callback. Follow
 * changes go through a SequentialTaskQueue created on the first change, so the requests run one
 * after another. onDestroy swaps in an empty view, so callbacks that arrive late no longer reach
 * the activity.
 */
package com.lorleria.purebook.authorcolumn;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.AuthorRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.FallbackAuthorColumnSource;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.SequentialTaskQueue;

public class AuthorColumnPresenterImpl implements AuthorColumnPresenter {
    private AuthorColumnView view;
    private FallbackAuthorColumnSource columnRepository;
    private AuthorRepository followRepository;
    private SequentialTaskQueue<Author> followLoader;

    public AuthorColumnPresenterImpl(AuthorColumnView view,
                                     FallbackAuthorColumnSource columnRepository,
                                     AuthorRepository followRepository) {
        this.view = checkNotNull(view);
        this.columnRepository = checkNotNull(columnRepository);
        this.followRepository = checkNotNull(followRepository);

        // Registers itself with the view, so the view has its presenter as soon as this object
        // exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
    }

    @Override
    public void loadColumn(String authorId) {
        view.showLoading();

        columnRepository.getAuthorColumn(authorId, new DataCallback<AuthorColumn>() {
            @Override
            public void onSuccess(AuthorColumn data) {
                view.hideLoading();
                view.showColumn(data);
            }

            @Override
            public void onError(ErrorType errorType) {
                // Loading is not hidden on error; showLoadFailed turns the loading view into its
                // error display instead.
                view.showLoadFailed();
            }
        });
    }

    @Override
    public void checkFollowState(String authorId) {
        followRepository.getFollowStatus(authorId, new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    view.showFollowed();
                    return;
                }

                view.showUnfollowed();
            }

            @Override
            public void onError(ErrorType errorType) {
                // Ignore
            }
        });
    }

    @Override
    public void updateFollow(String authorId, boolean follow) {
        Author author = new Author();
        author.setAuthorId(authorId);

        // The queue and its callbacks are built once, on the first follow change, and reused for
        // every later one.
        if (followLoader == null) {
            followLoader = new SequentialTaskQueue<>(new SequentialTaskQueue.ItemDispatcher<Author>() {
                @Override
                public void dispatch(SequentialTaskQueue.QueueItem<Author> item,
                                     SequentialTaskQueue<Author> queue) {
                    ActionCallback callback = new ActionCallback() {
                        @Override
                        public void onSuccess() {
                            // A successful request moves the queue on to the next item. A failed
                            // one ends the current item with true.
                            queue.next();
                        }

                        @Override
                        public void onError(ErrorType errorType) {
                            queue.completeCurrent(true);
                        }
                    };

                    if (item.follow) {
                        followRepository.followAuthor(item.payload, callback);
                    } else {
                        followRepository.unfollowAuthor(item.payload, callback);
                    }
                }
            });

            followLoader.setCompletionCallback(new SequentialTaskQueue.CompletionCallback<Author>() {
                @Override
                public void onCompleted(SequentialTaskQueue.QueueItem<Author> item) {
                    // Sets the view to the opposite of what the item asked for: a finished
                    // unfollow shows followed and a finished follow shows unfollowed. This matches
                    // showUnfollowed's use for failed follow requests.
                    if (!item.follow) {
                        view.showFollowed();
                        return;
                    }

                    view.showUnfollowed();
                }
            });
        }

        followLoader.enqueue(new SequentialTaskQueue.QueueItem<>(follow, author));
    }

    @Override
    public void onDestroy() {
        view = EmptyListeners.emptyAuthorColumnView();
    }
}
