/*
 * Binds the search screen's views on top of the base activity binding: the search box, the history
 * views, the advanced search switch with its condition flow layouts, three result lists and a
 * progress bar. unbind guards against a second call, nulls the same fields, then releases the base
 * binding.
 */
package com.lorleria.purebook.universal;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorleria.purebook.BaseActivity_ViewBinding;
import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.HorizontalFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the same activity; it is set to null on the first unbind.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The base binding is built before any field here is set.
    super(target, source);

    this.target = target;

    // Every field set in this constructor has a matching null assignment in unbind, in the same
    // order. A field added here needs its line there too, or unbind leaves that view referenced
    // from the activity.
    target.searchView = Utils.c(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.scrollSearchSelections = Utils.c(source, R.id.scroll_search_selections, "field 'scrollSearchSelections'", ScrollView.class);
    target.llSearchSelections = Utils.c(source, R.id.ll_search_selections, "field 'llSearchSelections'", LinearLayout.class);
    target.clSearchHistoryTop = Utils.c(source, R.id.cl_search_history_top, "field 'clSearchHistoryTop'", ConstraintLayout.class);
    target.llClearHistory = Utils.c(source, R.id.ll_clear_history, "field 'llClearHistory'", LinearLayout.class);
    target.hflSearchHistory = Utils.c(source, R.id.hfl_search_history, "field 'hflSearchHistory'", HorizontalFlowLayout.class);
    target.switchAdvancedSearch = Utils.c(source, R.id.switch_advanced_search, "field 'switchAdvancedSearch'", SwitchCompat.class);
    target.tvLabelKeyType = Utils.c(source, R.id.tv_label_key_type, "field 'tvLabelKeyType'", TextView.class);
    // From hflKeyType to hflProgress there are eleven HorizontalFlowLayout fields, plus
    // hflSearchHistory above. All follow the same pattern and differ only in id and field name.
    target.hflKeyType = Utils.c(source, R.id.hfl_key_type, "field 'hflKeyType'", HorizontalFlowLayout.class);
    target.hflRange = Utils.c(source, R.id.hfl_range, "field 'hflRange'", HorizontalFlowLayout.class);
    target.hflReleasedDate = Utils.c(source, R.id.hfl_released_date, "field 'hflReleasedDate'", HorizontalFlowLayout.class);
    target.hflOriginality = Utils.c(source, R.id.hfl_originality, "field 'hflOriginality'", HorizontalFlowLayout.class);
    target.hflSexualOrientation = Utils.c(source, R.id.hfl_sexual_orientation, "field 'hflSexualOrientation'", HorizontalFlowLayout.class);
    target.hflTimes = Utils.c(source, R.id.hfl_times, "field 'hflTimes'", HorizontalFlowLayout.class);
    target.hflType = Utils.c(source, R.id.hfl_type, "field 'hflType'", HorizontalFlowLayout.class);
    target.hflStyle = Utils.c(source, R.id.hfl_style, "field 'hflStyle'", HorizontalFlowLayout.class);
    target.hflPerspective = Utils.c(source, R.id.hfl_perspective, "field 'hflPerspective'", HorizontalFlowLayout.class);
    target.tvTagsRuleOr = Utils.c(source, R.id.tv_tags_rule_or, "field 'tvTagsRuleOr'", TextView.class);
    target.tvTagsRuleAnd = Utils.c(source, R.id.tv_tags_rule_and, "field 'tvTagsRuleAnd'", TextView.class);
    target.hflTags = Utils.c(source, R.id.hfl_tags, "field 'hflTags'", HorizontalFlowLayout.class);
    target.hflProgress = Utils.c(source, R.id.hfl_progress, "field 'hflProgress'", HorizontalFlowLayout.class);
    target.llAdvancedSearchConditions = Utils.c(source, R.id.ll_advanced_search_conditions, "field 'llAdvancedSearchConditions'", LinearLayout.class);
    target.tvLabelAdvancedSearch = Utils.c(source, R.id.tv_label_advanced_search, "field 'tvLabelAdvancedSearch'", TextView.class);
    target.scrollSearchResultLocal = Utils.c(source, R.id.scroll_search_result_local, "field 'scrollSearchResultLocal'", ScrollView.class);
    // The three RecyclerView fields are bound by id here; the adapters and layout managers for
    // them are not set in this class.
    target.rvSearchResultLocalAuthors = Utils.c(source, R.id.rv_search_result_local_authors, "field 'rvSearchResultLocalAuthors'", RecyclerView.class);
    target.rvSearchResultLocalFavorites = Utils.c(source, R.id.rv_search_result_local_favorites, "field 'rvSearchResultLocalFavorites'", RecyclerView.class);
    target.rvSearchResultNovels = Utils.c(source, R.id.rv_search_result_novels, "field 'rvSearchResultNovels'", RecyclerView.class);
    target.progressBar = Utils.c(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 28 view fields set in the constructor, in the same order they were bound.
    target.searchView = null;
    target.scrollSearchSelections = null;
    target.llSearchSelections = null;
    target.clSearchHistoryTop = null;
    target.llClearHistory = null;
    target.hflSearchHistory = null;
    target.switchAdvancedSearch = null;
    target.tvLabelKeyType = null;
    target.hflKeyType = null;
    target.hflRange = null;
    target.hflReleasedDate = null;
    target.hflOriginality = null;
    target.hflSexualOrientation = null;
    target.hflTimes = null;
    target.hflType = null;
    target.hflStyle = null;
    target.hflPerspective = null;
    target.tvTagsRuleOr = null;
    target.tvTagsRuleAnd = null;
    target.hflTags = null;
    target.hflProgress = null;
    target.llAdvancedSearchConditions = null;
    target.tvLabelAdvancedSearch = null;
    target.scrollSearchResultLocal = null;
    target.rvSearchResultLocalAuthors = null;
    target.rvSearchResultLocalFavorites = null;
    target.rvSearchResultNovels = null;
    target.progressBar = null;

    // The base binding is released only after every field of this class is cleared, which reverses
    // construction, where the base ran first.
    super.unbind();
  }
}
