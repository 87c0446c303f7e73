/*
 * Puts two author sources behind one AuthorSource, the one held as remote and the one held as
 * local. Follow and unfollow go to the remote source first. Only if that succeeds are they
 * repeated on the local source, and then the caller hears onSuccess. Follow status is read from
 * the remote source alone. getAuthors gives the caller the remote list through deepCloneList and
 * stores the un-cloned list locally; if the remote read fails for any reason except
 * authentication, it falls back to the local list.
 */
package com.lorleria.purebook.data.repository;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.lorleria.purebook.util.CollectionUtils.deepCloneList;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.exception.UnsupportedMethodException;

import java.util.List;

public class AuthorRepository implements AuthorSource {

  private static AuthorRepository instance;

  private AuthorSource remoteDataSource;
  private AuthorSource localDataSource;

  private AuthorRepository(AuthorSource local, AuthorSource remote) {
    localDataSource = checkNotNull(local);
    remoteDataSource = checkNotNull(remote);
  }

  /**
   * Builds the instance once; a call with other dependencies than the held instance's (those of
   * a new Application) builds a new one.
   */
  public static AuthorRepository getInstance(AuthorSource local, AuthorSource remote) {
    // Sources are compared by reference, not equals, so only the very same objects keep the held
    // instance.
    if (instance == null || instance.localDataSource != local || instance.remoteDataSource != remote) {
      instance = new AuthorRepository(local, remote);
    }

    return instance;
  }

  @Override
  public void followAuthor(final Author author, final ActionCallback callback) {
    remoteDataSource.followAuthor(author, new ActionCallback() {
      @Override
      public void onSuccess() {
        // The caller's callback is also handed to the local follow, so anything the local source
        // reports reaches the caller in addition to the onSuccess on the next line.
        localDataSource.followAuthor(author, callback);
        callback.onSuccess();
      }

      @Override
      public void onError(ErrorType errorType) {
        callback.onError(errorType);
      }
    });
  }

  @Override
  public void getFollowStatus(String authorId, DataCallback<Boolean> callback) {
    remoteDataSource.getFollowStatus(authorId, callback);
  }

  @Override
  public void getAuthors(final ListCallback<Author> callback) {
    remoteDataSource.getAuthors(new ListCallback<Author>() {
      @Override
      public void onSuccess(List<Author> authors) {
        // The caller gets the deepCloneList result, and the un-cloned list is the one passed to
        // saveAuthors.
        callback.onSuccess(deepCloneList(authors));
        localDataSource.saveAuthors(authors);
      }

      @Override
      public void onError(ErrorType errorType) {
        // An authentication failure is reported as is. Any other remote error makes the local
        // source answer the caller directly, with either its list or its own error.
        if (errorType == ErrorType.AUTHENTICATION) {
          callback.onError(errorType);
          return;
        }

        localDataSource.getAuthors(callback);
      }
    });
  }

  @Override
  public void saveAuthors(List<Author> authors) {
    // Authors are saved only as part of getAuthors, through the local source.
    throw new UnsupportedMethodException();
  }

  @Override
  public void unfollowAuthor(final Author author, final ActionCallback callback) {
    remoteDataSource.unfollowAuthor(author, new ActionCallback() {
      @Override
      public void onSuccess() {
        // As in followAuthor, the local source gets the caller's callback too.
        localDataSource.unfollowAuthor(author, callback);
        callback.onSuccess();
      }

      @Override
      public void onError(ErrorType errorType) {
        callback.onError(errorType);
      }
    });
  }
}
