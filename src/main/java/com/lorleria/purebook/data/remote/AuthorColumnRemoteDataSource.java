package com.lorleria.purebook.data.remote;

import static e.c.b.a.e_2.i;

import com.lorleria.purebook.data.AuthorColumn;
import com.lorleria.purebook.data.repository.AuthorColumnSource;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.HtmlTextUtils;

import java.util.LinkedList;
import java.util.List;

import e.c.b.a.f_2;
import e.c.c.i_2;
import e.c.c.l;
import e.c.c.o;
import e.c.c.q;
import k.b_2;
import k.d_2;
import k.r;

/**
 * Builds an author's column from raw JSON, since the works are grouped under keys named after each
 * series.
 */
public class AuthorColumnRemoteDataSource implements AuthorColumnSource {

  private static volatile AuthorColumnRemoteDataSource instance;

  private ApiService apiService;

  private AuthorColumnRemoteDataSource(ApiService apiService) {
    this.apiService = i(apiService);
  }

  public static AuthorColumnRemoteDataSource getInstance(ApiService apiService) {
    if (instance == null) {
      synchronized (AuthorColumnRemoteDataSource.class) {
        if (instance == null) {
          instance = new AuthorColumnRemoteDataSource(apiService);
        }
      }
    }
    return instance;
  }

  @Override
  public void getAuthorColumn(String authorId, DataCallback<AuthorColumn> callback) {
    apiService
        .getAuthorColumn(206, authorId)
        .b(
            new d_2<String>() {
              @Override
              public void a(b_2<String> call, r<String> response) {
                if (!response.e()) {
                  callback.onError(ErrorType.ANY);
                  return;
                }
                String rawString = response.a();
                // A rawString for which f_2.a holds is reported as DATA before any parsing.
                if (f_2.a(rawString)) {
                  callback.onError(ErrorType.DATA);
                  return;
                }
                // The text is parsed twice: as a tree to walk the series, and by Gson into
                // AuthorColumn for the other fields.
                l rootElem = new q().c(rawString);
                if (!rootElem.i()) {
                  return;
                }
                AuthorColumn authorColumn =
                    GsonProvider.getGson().k(rawString, AuthorColumn.class);
                // authorId is taken from the request, not the body, and is set on the column and
                // on every work.
                authorColumn.setAuthorId(authorId);
                // A non-null code skips the works entirely and ends in DATA.
                if (authorColumn.getCode() == null) {
                  o rootObject = rootElem.c();
                  l novellistnameElem = rootObject.m("novellistname");
                  l novellistElem = rootObject.m("novellist");
                  // novellistname is read as the ordered series names and novellist as the object
                  // holding each series' works. Other shapes end in DATA.
                  if (novellistnameElem.g() && novellistElem.i()) {
                    i_2 seriesArray = novellistnameElem.b();
                    o novellistObject = novellistElem.c();
                    List<AuthorColumn.Works> worksList = new LinkedList<>();
                    for (l pElem : seriesArray) {
                      String seriesName = pElem.f();
                      // A series whose entry fails worksElem.g() is skipped, so the column may
                      // hold fewer series or no works at all.
                      l worksElem = novellistObject.m(seriesName);
                      if (worksElem.g()) {
                        List<AuthorColumn.Works> works =
                            GsonProvider.getGson()
                                .h(
                                    worksElem,
                                    new e.c.c.z.a<LinkedList<AuthorColumn.Works>>() {}.e());
                        for (AuthorColumn.Works work : works) {
                          work.setWorksSeries(seriesName);
                          // Intros are converted from HTML to text and trimmed before storing.
                          work.setNovelIntro(HtmlTextUtils.htmlToText(work.getNovelIntro()).trim());
                          work.setAuthorId(authorId);
                        }
                        // worksList follows the order of novellistname, then the order within each
                        // series.
                        worksList.addAll(works);
                      }
                    }
                    authorColumn.setWorks(worksList);
                    callback.onSuccess(authorColumn);
                    return;
                  }
                }
                callback.onError(ErrorType.DATA);
              }

              @Override
              public void b(b_2<String> call, Throwable throwable) {
                callback.onError(ErrorType.ANY);
              }
            });
  }

  @Override
  public void saveAuthorColumn(AuthorColumn column) {
    // Columns cannot be saved through this source; the call always throws.
    throw new UnsupportedMethodException();
  }
}
