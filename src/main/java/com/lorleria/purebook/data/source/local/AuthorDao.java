/*
 * Declares Room access to authors, their main novels and user-author links, plus saveAuthors,
 * which rewrites the given authors and their links for one user.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.UserAuthor;

import java.util.List;

public abstract class AuthorDao {
  public abstract List<Author> getAuthorsByUserId(String userId);

  public abstract List<Author.MainNovelInfo> getMainNovelInfosByAuthorId(String authorId);

  public abstract Author.MainNovelInfo getMainNovelInfoByNovelId(String novelId);

  abstract void deleteUserAuthor(String userId, String authorId);

  abstract void deleteMainNovelInfosByAuthorId(String authorId);

  abstract void insertAuthors(List<Author> authors);

  abstract void insertMainNovelInfos(Author.MainNovelInfo... mainNovelInfos);

  abstract void insertUserAuthor(UserAuthor userAuthor);

  /**
   * Order of steps: unlink each author from the user, write the authors, then, per author, drop
   * its old main novels and store up to three new ones, tagged LATEST_UPDATED, HOTTEST or
   * DONE_MAJOR with authorId set, before relinking the user. The passed MainNovelInfo objects are
   * changed in place.
   */
  public void saveAuthors(List<Author> authors, String userId) {
    for (Author author : authors) {
      deleteUserAuthor(userId, author.getAuthorId());
    }

    insertAuthors(authors);

    for (Author author : authors) {
      deleteMainNovelInfosByAuthorId(author.getAuthorId());

      Author.MainNovelInfo mainNovelInfo = author.getLatestUpdatedWorks();
      if (mainNovelInfo != null) {
        mainNovelInfo.setNovelType(Author.NovelType.LATEST_UPDATED);
        mainNovelInfo.setAuthorId(author.getAuthorId());
        insertMainNovelInfos(mainNovelInfo);
      }

      mainNovelInfo = author.getHottestWorks();
      if (mainNovelInfo != null) {
        mainNovelInfo.setNovelType(Author.NovelType.HOTTEST);
        mainNovelInfo.setAuthorId(author.getAuthorId());
        insertMainNovelInfos(mainNovelInfo);
      }

      mainNovelInfo = author.getDoneMajorWorks();
      if (mainNovelInfo != null) {
        mainNovelInfo.setNovelType(Author.NovelType.DONE_MAJOR);
        mainNovelInfo.setAuthorId(author.getAuthorId());
        insertMainNovelInfos(mainNovelInfo);
      }

      insertUserAuthor(new UserAuthor(userId, author.getAuthorId()));
    }
  }
}
