/*
 * Fetches a novel's details, its latest comments and its favourite status for NovelInfoView. It
 * also handles favouriting, unfavouriting and category creation. Each method makes one repository
 * call and maps the result onto view calls. For the favourite and category actions, an
 * AUTHENTICATION error opens login instead of showing a failure. The only mutable state is the
 * view field, which onDestroy replaces.
 */
package com.lorleria.purebook.novelinfo;

import com.google.common.base.Preconditions;
import com.lorleria.purebook.data.Comment;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.FavoriteCategory;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.CachedFavoriteRepository;
import com.lorleria.purebook.data.repository.CommentRepository;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.repository.NovelInfoSource;
import com.lorleria.purebook.util.EmptyListeners;

import java.util.List;

/**
 * Presenter of the novel info screen.
 */
public class NovelInfoPresenterImpl implements NovelInfoPresenter {
  /** Number of latest comments shown on the novel page. */
  private static final int LATEST_COMMENTS = 3;

  private final NovelInfoSource novelInfoSource;
  private final CommentRepository commentRepository;
  private final CachedFavoriteRepository favoriteRepository;
  private NovelInfoView view;

  public NovelInfoPresenterImpl(NovelInfoView view, NovelInfoSource novelInfoSource,
                                CommentRepository commentRepository,
                                CachedFavoriteRepository favoriteRepository) {
    this.view = Preconditions.checkNotNull(view);
    this.novelInfoSource = Preconditions.checkNotNull(novelInfoSource);
    this.commentRepository = Preconditions.checkNotNull(commentRepository);
    this.favoriteRepository = Preconditions.checkNotNull(favoriteRepository);
    view.setPresenter(this);
  }

  @Override
  public void start() {
    view.showTitle();
  }

  @Override
  public void loadNovelInfo(String novelId) {
    novelInfoSource.getNovelInfo(novelId, new DataCallback<NovelInfo>() {
      @Override
      public void onSuccess(NovelInfo novelInfo) {
        // The details are shown first; the actions are then set up from the same NovelInfo.
        view.showNovelInfo(novelInfo);
        view.setUpNovelInfoActions(novelInfo);
      }

      @Override
      public void onError(ErrorType errorType) {
        view.showNetworkError();
      }
    });
  }

  @Override
  public void loadComments(String novelId) {
    // Requests comments of the LATEST type and passes LATEST_COMMENTS along to the repository.
    commentRepository.getComments(novelId, 0, Comment.Type.LATEST, LATEST_COMMENTS, 0,
        new ListCallback<Comment>() {
          @Override
          public void onSuccess(List<Comment> comments) {
            // An empty list returns early, so the placeholder and shimmer are hidden only after
            // real comments are shown.
            if (comments.isEmpty()) {
              view.showNoComments();
              return;
            }
            view.showComments(comments);
            view.hideCommentsPlaceholder();
            view.hideCommentsShimmer();
          }

          @Override
          public void onError(ErrorType errorType) {
            // A failed load looks the same to the user as a novel with no comments.
            view.showNoComments();
          }
        });
  }

  /**
   * Checks whether the novel is a favourite.
   */
  @Override
  public void checkFavorite(String novelId) {
    favoriteRepository.checkFavorite(novelId, new DataCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean favorite) {
        // The Boolean is unboxed here. A failed check, handled below, is also shown as not
        // favourite.
        if (favorite) {
          view.showFavorite();
        } else {
          view.showNotFavorite();
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        view.showNotFavorite();
      }
    });
  }

  /**
   * Lists the favourite categories for the user to pick one.
   */
  @Override
  public void loadCategories() {
    favoriteRepository.loadCategories(new ListCallback<FavoriteCategory>() {
      @Override
      public void onSuccess(List<FavoriteCategory> categories) {
        // With no categories the user gets the no-categories prompt instead of an empty picker.
        if (categories.isEmpty()) {
          view.showNoCategories();
        } else {
          view.showFavoriteCategories(categories);
        }
      }

      @Override
      public void onError(ErrorType errorType) {
        if (errorType == ErrorType.AUTHENTICATION) {
          view.openLogin();
        } else {
          view.showNetworkError();
        }
      }
    });
  }

  /**
   * Removes the novel from the favourites.
   */
  @Override
  public void removeFromFavorites(String novelId) {
    // Only the novel id is filled in; it is all this request carries about the novel.
    Favorite favorite = new Favorite();
    favorite.setNovelId(novelId);
    favoriteRepository.removeFavorite(favorite, new ActionCallback() {
      @Override
      public void onSuccess() {
        view.showNotFavorite();
      }

      @Override
      public void onError(ErrorType errorType) {
        if (errorType == ErrorType.AUTHENTICATION) {
          view.openLogin();
        } else {
          view.showUnfavoriteFailed();
        }
      }
    });
  }

  /**
   * Adds the novel to the favourite category categoryId.
   */
  @Override
  public void addToCategory(String novelId, String categoryId) {
    // Progress starts and the picker closes before the request, so the dialog is gone however the
    // request ends.
    view.showFavoriteProgress();
    view.hideCategoriesDialog();
    Favorite favorite = new Favorite();
    favorite.setNovelId(novelId);
    favorite.setCategoryId(categoryId);
    favoriteRepository.addFavorite(favorite, new ActionCallback() {
      @Override
      public void onSuccess() {
        view.showFavorite();
        view.hideFavoriteProgress();
      }

      @Override
      public void onError(ErrorType errorType) {
        if (errorType == ErrorType.AUTHENTICATION) {
          view.openLogin();
        } else {
          view.showFavoriteFailed();
        }
        // Progress is hidden on every error path, including the redirect to login.
        view.hideFavoriteProgress();
      }
    });
  }

  /**
   * Creates the favourite category named category.
   */
  @Override
  public void createCategory(String category) {
    view.showAddCategoryProgress();
    // Sends a new FavoriteCategory built from the name alone. On success, the category the
    // repository returns is handed to the view to show.
    favoriteRepository.updateCategory(new FavoriteCategory(category),
        new DataCallback<FavoriteCategory>() {
          @Override
          public void onSuccess(FavoriteCategory created) {
            view.showCategory(created);
            view.showCategoryAdded();
            view.dismissAddCategoryDialog();
            view.hideAddCategoryProgress();
          }

          @Override
          public void onError(ErrorType errorType) {
            if (errorType == ErrorType.AUTHENTICATION) {
              view.openLogin();
            } else if (errorType == ErrorType.BUSINESS_0) {
              view.showDuplicateCategory();
            } else {
              view.showCategoryAddFailed();
            }
            view.hideAddCategoryProgress();
          }
        });
  }

  @Override
  public void onDestroy() {
    // The empty view absorbs callbacks that finish after the screen is gone.
    view = EmptyListeners.emptyNovelInfoView();
  }
}
