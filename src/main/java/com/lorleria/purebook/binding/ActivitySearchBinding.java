/*
 * Wraps the views of R.layout.activity_search in final fields so callers reach them without doing
 * their own lookups. inflate creates the layout and hands its root to bind, which finds each
 * required view by id in a fixed order and throws on the first one that is absent. The view under
 * R.id.layout_search_selections is not kept as a plain View but is bound in turn by
 * SearchSelectionsBinding.bind, so one call checks the whole screen, nested part included. Each
 * field is set once in the private constructor and never changes after that.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorleria.purebook.R;

public final class ActivitySearchBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so the root
   * must be one or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Built by SearchSelectionsBinding.bind from the view with id layout_search_selections; its own
   * fields give the controls inside that part of the layout.
   */
  @NonNull
  public final SearchSelectionsBinding searchSelections;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultLocalAuthors;

  @NonNull
  public final RecyclerView resultLocalFavorites;

  @NonNull
  public final RecyclerView resultNovels;

  @NonNull
  public final ScrollView scrollResultLocal;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are assigned by position and several share a type (three RecyclerViews), so swapping
   * two in the call from bind would still compile yet bind the wrong views.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SearchSelectionsBinding searchSelections,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView resultLocalAuthors,
      @NonNull RecyclerView resultLocalFavorites, @NonNull RecyclerView resultNovels,
      @NonNull ScrollView scrollResultLocal, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchSelections = searchSelections;
    this.progressBar = progressBar;
    this.resultLocalAuthors = resultLocalAuthors;
    this.resultLocalFavorites = resultLocalFavorites;
    this.resultNovels = resultNovels;
    this.scrollResultLocal = scrollResultLocal;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params for the
    // root, and the addView below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that finds nothing breaks out of this labelled block with id still naming that
    // view. Only a complete set reaches the return inside it, so the lines after the block run
    // only on failure.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_search_selections;
      View layoutSearchSelections = rootView.findViewById(id);
      if (layoutSearchSelections == null) {
        break missingId;
      }
      // Binding the nested layout here means a view missing inside it throws from
      // SearchSelectionsBinding.bind, with that inner id in the message rather than one from this
      // list.
      SearchSelectionsBinding searchSelections = SearchSelectionsBinding.bind(layoutSearchSelections);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_search_result_local_authors;
      RecyclerView resultLocalAuthors = rootView.findViewById(id);
      if (resultLocalAuthors == null) {
        break missingId;
      }

      id = R.id.rv_search_result_local_favorites;
      RecyclerView resultLocalFavorites = rootView.findViewById(id);
      if (resultLocalFavorites == null) {
        break missingId;
      }

      id = R.id.rv_search_result_novels;
      RecyclerView resultNovels = rootView.findViewById(id);
      if (resultNovels == null) {
        break missingId;
      }

      id = R.id.scroll_search_result_local;
      ScrollView scrollResultLocal = rootView.findViewById(id);
      if (scrollResultLocal == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast is where a root that is not a RelativeLayout fails, after all lookups have
      // succeeded.
      return new ActivitySearchBinding((RelativeLayout) rootView, appBarLayout, searchSelections,
          progressBar, resultLocalAuthors, resultLocalFavorites, resultNovels, scrollResultLocal,
          searchView, toolbar);
    }
    // For example, if every view before R.id.search_view was found but that one was not, id still
    // holds R.id.search_view. getResourceName then gives its package:type/entry name ending in
    // id/search_view, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
