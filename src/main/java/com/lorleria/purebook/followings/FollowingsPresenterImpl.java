/*
 * Drives the followings screen: it loads authors from the repository and maps each outcome to a
 * view call, and it sends follow or unfollow requests through one SequentialTaskQueue per author
 * id, so all requests for one author go through the same queue. When a queued item reaches
 * revertFollowState, the view is told the opposite of the requested state. After onDestroy,
 * callbacks go to a replacement view object.
 */
package com.lorleria.purebook.followings;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.AuthorRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.EmptyListeners;
import com.lorleria.purebook.util.SequentialTaskQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowingsPresenterImpl implements FollowingsPresenter {

  /**
   * Maps author id to that author's request queue; an entry is created on the first setFollowed
   * for that id and is never removed here.
   */
  private final Map<String, SequentialTaskQueue<Author>> requestMap;

  private FollowingsView view;

  private final AuthorRepository repository;

  public FollowingsPresenterImpl(FollowingsView view, AuthorRepository repository) {
    this.view = com.google.common.base.Preconditions.checkNotNull(view);
    this.repository = com.google.common.base.Preconditions.checkNotNull(repository);

    this.view.setPresenter(this);

    requestMap = new HashMap<>();
  }

  /**
   * Runs one queued item: follow or unfollow according to the item's flag. Success advances the
   * queue with next(); failure calls completeCurrent(true) instead.
   */
  private void executeFollowRequest(
      SequentialTaskQueue.QueueItem<Author> item, SequentialTaskQueue<Author> queue) {
    ActionCallback callback =
        new ActionCallback() {
          @Override
          public void onError(ErrorType error) {
            queue.completeCurrent(true);
          }

          @Override
          public void onSuccess() {
            queue.next();
          }
        };
    if (item.follow) {
      repository.followAuthor(item.payload, callback);
    } else {
      repository.unfollowAuthor(item.payload, callback);
    }
  }

  /**
   * Pushes the opposite of the item's requested state to the view: a follow item yields
   * onUnfollowed, an unfollow item yields onFollowed.
   */
  private void revertFollowState(SequentialTaskQueue.QueueItem<Author> item) {
    if (!item.follow) {
      view.onFollowed(item.payload);
    } else {
      view.onUnfollowed(item.payload);
    }
  }

  /**
   * Every outcome hides the progress bar first. An authentication error sends the user to login
   * and shows the not-logged-in prompt; any other error, or an empty list, shows the empty prompt.
   */
  @Override
  public void loadFollowings() {
    view.showLoading();
    repository.getAuthors(
        new ListCallback<Author>() {
          @Override
          public void onError(ErrorType error) {
            view.hideLoading();

            if (error == ErrorType.AUTHENTICATION) {
              view.navigateToLogin();
              view.showNotLoggedIn();
            } else {
              view.showEmptyFollowings();
            }
          }

          @Override
          public void onSuccess(List<Author> items) {
            view.hideLoading();
            if (items.size() == 0) {
              view.showEmptyFollowings();
            } else {
              view.showFollowings(items);
            }
          }
        });
  }

  /**
   * The liked flag becomes the queue item's follow flag.
   */
  @Override
  public void setFollowed(Author author, boolean liked) {
    SequentialTaskQueue<Author> queue = requestMap.get(author.getAuthorId());
    if (queue == null) {
      queue = new SequentialTaskQueue<>(this::executeFollowRequest);
      queue.setCompletionCallback(this::revertFollowState);
      requestMap.put(author.getAuthorId(), queue);
    }
    queue.enqueue(new SequentialTaskQueue.QueueItem<>(liked, author));
  }

  @Override
  public void start() {
    view.initViews();
  }

  /**
   * Swaps in EmptyListeners.emptyFollowingsView(); repository callbacks read the view field when
   * they fire, so replies arriving after destroy reach that object instead of the destroyed
   * activity.
   */
  @Override
  public void onDestroy() {
    this.view = EmptyListeners.emptyFollowingsView();
  }
}
