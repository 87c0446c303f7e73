/*
 * Binds the search-options panel: a history header, an advanced-search switch, twelve
 * HorizontalFlowLayouts, their label TextViews, three LinearLayouts and two tag-rule texts.
 * Instances come only from bind, which takes a root already inflated, such as the one
 * ActivitySearchBinding.bind finds under layout_search_selections. bind looks up thirty-three
 * descendants by id in a fixed order and throws a NullPointerException naming the first missing
 * one. The root itself, cast to ScrollView, fills both rootView and scrollContent, and every field
 * is final once the private constructor returns.
 */
package com.lorleria.purebook.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;
import com.lorleria.purebook.widget.HorizontalFlowLayout;

public final class SearchSelectionsBinding {
  /**
   * The view bind was given, cast to ScrollView. It is private, with scrollContent as the public
   * reference to the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat advancedSearchSwitch;

  /**
   * Found by cl_search_history_top, the first id bind checks, so a panel missing it is reported
   * before any other view.
   */
  @NonNull
  public final ConstraintLayout searchHistoryTop;

  @NonNull
  public final TextView advancedSearchLabel;

  /**
   * tagsRuleAnd and tagsRuleOr are plain TextViews found by tv_tags_rule_and and tv_tags_rule_or;
   * they are the last two lookups in bind.
   */
  @NonNull
  public final TextView tagsRuleAnd;

  @NonNull
  public final TextView tagsRuleOr;

  /**
   * The twelve HorizontalFlowLayout fields from here on come from ids with the hfl_ prefix. They
   * are looked up one after another, right after cl_search_history_top.
   */
  @NonNull
  public final HorizontalFlowLayout hflKeyType;

  @NonNull
  public final HorizontalFlowLayout hflOriginality;

  @NonNull
  public final HorizontalFlowLayout hflPerspective;

  @NonNull
  public final HorizontalFlowLayout hflProgress;

  @NonNull
  public final HorizontalFlowLayout hflRange;

  @NonNull
  public final HorizontalFlowLayout hflReleasedDate;

  @NonNull
  public final HorizontalFlowLayout hflSearchHistory;

  @NonNull
  public final HorizontalFlowLayout hflSexualOrientation;

  @NonNull
  public final HorizontalFlowLayout hflStyle;

  @NonNull
  public final HorizontalFlowLayout hflTags;

  @NonNull
  public final HorizontalFlowLayout hflTimes;

  @NonNull
  public final HorizontalFlowLayout hflType;

  /**
   * These thirteen label fields come from tv_label_ ids. They are checked right after
   * tv_label_advanced_search, in the order declared here.
   */
  @NonNull
  public final TextView keyTypeLabel;

  @NonNull
  public final TextView originalityLabel;

  @NonNull
  public final TextView perspectiveLabel;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView rangeLabel;

  @NonNull
  public final TextView releasedDateLabel;

  @NonNull
  public final TextView searchConditionsLabel;

  @NonNull
  public final TextView searchHistoryLabel;

  @NonNull
  public final TextView sexualOrientationLabel;

  @NonNull
  public final TextView styleLabel;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView timesLabel;

  @NonNull
  public final TextView typeLabel;

  /**
   * Found by ll_advanced_search_conditions. The three LinearLayout fields are checked after the
   * flow layouts and before the switch.
   */
  @NonNull
  public final LinearLayout advancedSearchConditions;

  @NonNull
  public final LinearLayout clearHistory;

  @NonNull
  public final LinearLayout searchSelections;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field always refers to
   * the same object as rootView.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * The constructor takes thirty-five views by position, and many share a type (twelve
   * HorizontalFlowLayouts, sixteen TextViews). The argument list in bind must therefore stay in
   * this exact order, because a swap still compiles.
   */
  private SearchSelectionsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat advancedSearchSwitch,
      @NonNull ConstraintLayout searchHistoryTop, @NonNull TextView advancedSearchLabel,
      @NonNull TextView tagsRuleAnd, @NonNull TextView tagsRuleOr,
      @NonNull HorizontalFlowLayout hflKeyType, @NonNull HorizontalFlowLayout hflOriginality,
      @NonNull HorizontalFlowLayout hflPerspective, @NonNull HorizontalFlowLayout hflProgress,
      @NonNull HorizontalFlowLayout hflRange, @NonNull HorizontalFlowLayout hflReleasedDate,
      @NonNull HorizontalFlowLayout hflSearchHistory,
      @NonNull HorizontalFlowLayout hflSexualOrientation, @NonNull HorizontalFlowLayout hflStyle,
      @NonNull HorizontalFlowLayout hflTags, @NonNull HorizontalFlowLayout hflTimes,
      @NonNull HorizontalFlowLayout hflType, @NonNull TextView keyTypeLabel,
      @NonNull TextView originalityLabel, @NonNull TextView perspectiveLabel,
      @NonNull TextView progressLabel, @NonNull TextView rangeLabel,
      @NonNull TextView releasedDateLabel, @NonNull TextView searchConditionsLabel,
      @NonNull TextView searchHistoryLabel, @NonNull TextView sexualOrientationLabel,
      @NonNull TextView styleLabel, @NonNull TextView tagsLabel, @NonNull TextView timesLabel,
      @NonNull TextView typeLabel, @NonNull LinearLayout advancedSearchConditions,
      @NonNull LinearLayout clearHistory, @NonNull LinearLayout searchSelections,
      @NonNull ScrollView scrollContent) {
    this.rootView = rootView;
    this.advancedSearchSwitch = advancedSearchSwitch;
    this.searchHistoryTop = searchHistoryTop;
    this.advancedSearchLabel = advancedSearchLabel;
    this.tagsRuleAnd = tagsRuleAnd;
    this.tagsRuleOr = tagsRuleOr;
    this.hflKeyType = hflKeyType;
    this.hflOriginality = hflOriginality;
    this.hflPerspective = hflPerspective;
    this.hflProgress = hflProgress;
    this.hflRange = hflRange;
    this.hflReleasedDate = hflReleasedDate;
    this.hflSearchHistory = hflSearchHistory;
    this.hflSexualOrientation = hflSexualOrientation;
    this.hflStyle = hflStyle;
    this.hflTags = hflTags;
    this.hflTimes = hflTimes;
    this.hflType = hflType;
    this.keyTypeLabel = keyTypeLabel;
    this.originalityLabel = originalityLabel;
    this.perspectiveLabel = perspectiveLabel;
    this.progressLabel = progressLabel;
    this.rangeLabel = rangeLabel;
    this.releasedDateLabel = releasedDateLabel;
    this.searchConditionsLabel = searchConditionsLabel;
    this.searchHistoryLabel = searchHistoryLabel;
    this.sexualOrientationLabel = sexualOrientationLabel;
    this.styleLabel = styleLabel;
    this.tagsLabel = tagsLabel;
    this.timesLabel = timesLabel;
    this.typeLabel = typeLabel;
    this.advancedSearchConditions = advancedSearchConditions;
    this.clearHistory = clearHistory;
    this.searchSelections = searchSelections;
    this.scrollContent = scrollContent;
  }

  /**
   * rootView must itself be a ScrollView, since it is cast at two points. findViewById searches it
   * and all its descendants.
   */
  @NonNull
  public static SearchSelectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Thirty-three lookups share one exit: a null result breaks out with id set to that lookup,
    // and the return at the block's end is reached only when all succeed. A view found under the
    // right id but of the wrong class fails earlier, with a ClassCastException from the generic
    // findViewById assignment rather than this message.
    missingId: {
      id = R.id.cl_search_history_top;
      ConstraintLayout searchHistoryTop = rootView.findViewById(id);
      if (searchHistoryTop == null) {
        break missingId;
      }

      id = R.id.hfl_key_type;
      HorizontalFlowLayout hflKeyType = rootView.findViewById(id);
      if (hflKeyType == null) {
        break missingId;
      }

      id = R.id.hfl_originality;
      HorizontalFlowLayout hflOriginality = rootView.findViewById(id);
      if (hflOriginality == null) {
        break missingId;
      }

      id = R.id.hfl_perspective;
      HorizontalFlowLayout hflPerspective = rootView.findViewById(id);
      if (hflPerspective == null) {
        break missingId;
      }

      id = R.id.hfl_progress;
      HorizontalFlowLayout hflProgress = rootView.findViewById(id);
      if (hflProgress == null) {
        break missingId;
      }

      id = R.id.hfl_range;
      HorizontalFlowLayout hflRange = rootView.findViewById(id);
      if (hflRange == null) {
        break missingId;
      }

      id = R.id.hfl_released_date;
      HorizontalFlowLayout hflReleasedDate = rootView.findViewById(id);
      if (hflReleasedDate == null) {
        break missingId;
      }

      id = R.id.hfl_search_history;
      HorizontalFlowLayout hflSearchHistory = rootView.findViewById(id);
      if (hflSearchHistory == null) {
        break missingId;
      }

      id = R.id.hfl_sexual_orientation;
      HorizontalFlowLayout hflSexualOrientation = rootView.findViewById(id);
      if (hflSexualOrientation == null) {
        break missingId;
      }

      id = R.id.hfl_style;
      HorizontalFlowLayout hflStyle = rootView.findViewById(id);
      if (hflStyle == null) {
        break missingId;
      }

      id = R.id.hfl_tags;
      HorizontalFlowLayout hflTags = rootView.findViewById(id);
      if (hflTags == null) {
        break missingId;
      }

      id = R.id.hfl_times;
      HorizontalFlowLayout hflTimes = rootView.findViewById(id);
      if (hflTimes == null) {
        break missingId;
      }

      id = R.id.hfl_type;
      HorizontalFlowLayout hflType = rootView.findViewById(id);
      if (hflType == null) {
        break missingId;
      }

      id = R.id.ll_advanced_search_conditions;
      LinearLayout advancedSearchConditions = rootView.findViewById(id);
      if (advancedSearchConditions == null) {
        break missingId;
      }

      id = R.id.ll_clear_history;
      LinearLayout clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      // ll_search_selections names a LinearLayout inside this root. Its field shares the name
      // searchSelections with the ActivitySearchBinding field that holds this whole binding.
      id = R.id.ll_search_selections;
      LinearLayout searchSelections = rootView.findViewById(id);
      if (searchSelections == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, so it cannot break out. A root that is
      // not a ScrollView throws ClassCastException here, after the first sixteen lookups have run.
      ScrollView scrollContent = (ScrollView) rootView;

      // switch_advanced_search is checked only after the cast above, so in a root that is not a
      // ScrollView, a missing switch surfaces as a ClassCastException first.
      id = R.id.switch_advanced_search;
      SwitchCompat advancedSearchSwitch = rootView.findViewById(id);
      if (advancedSearchSwitch == null) {
        break missingId;
      }

      id = R.id.tv_label_advanced_search;
      TextView advancedSearchLabel = rootView.findViewById(id);
      if (advancedSearchLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_key_type;
      TextView keyTypeLabel = rootView.findViewById(id);
      if (keyTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_originality;
      TextView originalityLabel = rootView.findViewById(id);
      if (originalityLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_perspective;
      TextView perspectiveLabel = rootView.findViewById(id);
      if (perspectiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_progress;
      TextView progressLabel = rootView.findViewById(id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_range;
      TextView rangeLabel = rootView.findViewById(id);
      if (rangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_released_date;
      TextView releasedDateLabel = rootView.findViewById(id);
      if (releasedDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_search_conditions;
      TextView searchConditionsLabel = rootView.findViewById(id);
      if (searchConditionsLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_search_history;
      TextView searchHistoryLabel = rootView.findViewById(id);
      if (searchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_sexual_orientation;
      TextView sexualOrientationLabel = rootView.findViewById(id);
      if (sexualOrientationLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_style;
      TextView styleLabel = rootView.findViewById(id);
      if (styleLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_tags;
      TextView tagsLabel = rootView.findViewById(id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_times;
      TextView timesLabel = rootView.findViewById(id);
      if (timesLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_type;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      // The two tag-rule texts are checked last. A layout lacking both reports tv_tags_rule_and,
      // since that lookup comes first.
      id = R.id.tv_tags_rule_and;
      TextView tagsRuleAnd = rootView.findViewById(id);
      if (tagsRuleAnd == null) {
        break missingId;
      }

      id = R.id.tv_tags_rule_or;
      TextView tagsRuleOr = rootView.findViewById(id);
      if (tagsRuleOr == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. rootView
      // is cast a second time to fill the first parameter, while scrollContent fills the last.
      return new SearchSelectionsBinding((ScrollView) rootView, advancedSearchSwitch,
          searchHistoryTop, advancedSearchLabel, tagsRuleAnd, tagsRuleOr, hflKeyType,
          hflOriginality, hflPerspective, hflProgress, hflRange, hflReleasedDate, hflSearchHistory,
          hflSexualOrientation, hflStyle, hflTags, hflTimes, hflType, keyTypeLabel, originalityLabel,
          perspectiveLabel, progressLabel, rangeLabel, releasedDateLabel, searchConditionsLabel,
          searchHistoryLabel, sexualOrientationLabel, styleLabel, tagsLabel, timesLabel, typeLabel,
          advancedSearchConditions, clearHistory, searchSelections, scrollContent);
    }
    // For example, a panel lacking only hfl_tags passes ten lookups (cl_search_history_top and
    // nine flow layouts) and breaks at the eleventh. The message then ends with the resource name
    // of hfl_tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
