/*
 * Runs a search screen in which typed text triggers a quick local lookup of authors and favorites,
 * while the keyboard search action, a history entry or a sort choice starts a paged remote novel
 * search through the presenter. Condition chips are held in per-group maps keyed by their shown
 * text, and each map entry pairs a SearchCondition with its view. Simple mode sends only the
 * keyword and the checked key type. Advanced mode sends every condition with its checked flag. The
 * keyword, sort order and mode live in fields shared by the first search, load-more paging and
 * re-sorting. Three inner adapters render authors, favorites and novels, and the novel list
 * carries a header row at the top and a loading footer row at the bottom.
 */
package com.lorleria.purebook.universal;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.authorcolumn.AuthorColumnActivity;
import com.lorleria.purebook.binding.ActivitySearchBinding;
import com.lorleria.purebook.binding.ItemRecyclerProgressBarBinding;
import com.lorleria.purebook.binding.ItemRecyclerSearchResultHeaderBinding;
import com.lorleria.purebook.binding.ItemRecyclerSearchResultLocalAuthorBinding;
import com.lorleria.purebook.binding.ItemRecyclerSearchResultLocalFavoriteBinding;
import com.lorleria.purebook.binding.ItemRecyclerSearchResultNovelsBinding;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.data.NovelInfo;
import com.lorleria.purebook.data.SearchCondition;
import com.lorleria.purebook.data.SearchTrace;
import com.lorleria.purebook.exception.ValidationException;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.global.LoadMoreScrollListener;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.Pair;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView2 {

  /**
   * Assigned in createContentView; every other view access in this class goes through it.
   */
  private ActivitySearchBinding binding;

  /**
   * Last typed or searched text. Load-more and re-sort reuse it so that later pages match the
   * first.
   */
  private String keyword;

  private AuthorAdapter authorAdapter;

  private FavoriteAdapter favoriteAdapter;

  private NovelAdapter novelAdapter;

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> keyTypeConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> rangeConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> releasedDateConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> originalityConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> sexualOrientationConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> timesConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> typeConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> styleConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> perspectiveConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> tagsRuleConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> tagsConditions = new LinkedHashMap<>();

  // key: condition name, value: condition and its view
  private final Map<String, Pair<SearchCondition, TextView>> progressConditions = new LinkedHashMap<>();

  /**
   * Selects which presenter call search makes. It also changes the sort codes the novel header
   * emits.
   */
  private boolean advancedMode = false;

  /**
   * Sort code sent with each search. It starts at 1, the simple-mode default, and
   * onAdvancedSwitched resets it to 0 or 1.
   */
  private int sortOrder = 1;

  /**
   * Used only to debounce local searches. Pending callbacks are cleared on each keystroke.
   */
  private final Handler searchHandler = new Handler();

  /**
   * Resolved once in initViews from theme attributes. toggleCondition paints unchecked chips with
   * these colors.
   */
  private int uncheckedTint, uncheckedTextColor;

  /**
   * Colors for checked chips. Resolving them before any chip is created matters, because initViews
   * selects a default key type right after building the chips.
   */
  private int checkedTint, checkedTextColor;

  @Override
  protected View createContentView() {
    // Kept in a field so that initViews and the presenter callbacks can reach the views.
    binding = ActivitySearchBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initViews() {
    // Colors must be resolved first, because the chip selection at the end of this method already
    // calls toggleCondition with them.
    uncheckedTint = ColorUtils.resolveColorAttribute(this, R.attr.textColorSecondaryLight3);
    uncheckedTextColor = ColorUtils.resolveColorAttribute(this, android.R.attr.textColorSecondary);
    checkedTint = ColorUtils.resolveColorAttribute(this, R.attr.colorAccent);
    checkedTextColor = ColorUtils.resolveColorAttribute(this, R.attr.colorOnAccent);
    binding.searchView.onActionViewExpanded();
    binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling. Remote searches start
        // from the editor action listener below.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        keyword = newText;
        // Debounce: every keystroke cancels the pending local search and posts a new one. Only
        // text that stays unchanged for 50 ms reaches the presenter.
        searchHandler.removeCallbacksAndMessages(null);
        searchHandler.postDelayed(() -> searchLocal(newText), 50);
        // Clearing the query also reloads history, so the trace list is refreshed when the box is
        // emptied.
        if (newText.isEmpty()) {
          getPresenter().loadSearchTraces();
        }
        return true;
      }

      private void searchLocal(String query) {
        getPresenter().searchLocal(query);
      }
    });
    EditText editText = binding.searchView.findViewById(R.id.search_src_text);
    // Hooks the inner EditText of the SearchView so the keyboard's search action starts a new
    // remote search with the current sort order.
    editText.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        search(v.getText().toString(), sortOrder, true);
      }
      // Returns true for every action id, so all editor actions are consumed here, including ones
      // that are not the search action.
      return true;
    });

    String[] keyTypes = new String[]{
        getString(R.string.search_novel_name), getString(R.string.search_author),
        getString(R.string.search_protagonist), getString(R.string.search_costar),
        getString(R.string.search_other)
    };
    // Key values are assigned 1 to 5 in array order. For example, the author chip gets "2" and the
    // other chip gets "5"; getSearchType sends this value.
    int key = 1;
    for (String keyType : keyTypes) {
      TextView textView = (TextView) ViewUtils.inflate2(binding.searchSelections.hflKeyType,
          R.layout.widget_search_condition_item);
      textView.setText(keyType);
      textView.setOnClickListener(v -> onConditionItemClick(textView, v));
      binding.searchSelections.hflKeyType.addView(textView);
      // The map key is the chip's shown text, and toggleCondition finds the pair by reading that
      // text back. Texts within one group must therefore be unique, or a later put replaces the
      // earlier pair.
      keyTypeConditions.put(keyType, new Pair<>(new SearchCondition(keyType, String.valueOf(key++),
          0), textView));
    }
    // Checks the novel-name chip by default, so getSearchType always finds a checked key type
    // unless all are later unchecked.
    selectExclusive(keyTypeConditions.get(getString(R.string.search_novel_name)).second,
        keyTypeConditions);
    binding.searchSelections.advancedSearchSwitch.setOnCheckedChangeListener(
        (buttonView, isChecked) -> onAdvancedSwitched(buttonView, isChecked));

    authorAdapter = new AuthorAdapter(this::openAuthor);
    binding.resultLocalAuthors.setAdapter(authorAdapter);
    binding.resultLocalAuthors.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    favoriteAdapter = new FavoriteAdapter(this::openFavorite);
    binding.resultLocalFavorites.setAdapter(favoriteAdapter);
    binding.resultLocalFavorites.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    // advancedMode is still false here. The adapter later follows the switch through
    // setAdvancedMode.
    novelAdapter = new NovelAdapter(this::openNovel, this::searchBySort, advancedMode);
    binding.resultNovels.setAdapter(novelAdapter);
    binding.resultNovels.setLayoutManager(new LinearLayoutManager(this));
    // Paging reuses the stored keyword and sort order with newSearch false, so the presenter
    // appends a page instead of restarting.
    binding.resultNovels.addOnScrollListener(new LoadMoreScrollListener() {
      @Override
      public void onLoadMore() {
        search(keyword, sortOrder, false);
      }
    });

    binding.searchSelections.clearHistory.setOnClickListener(this::onClearHistoryClick);
  }

  @Override
  public void showNoMoreResult() {
    ToastUtils.showInfo(this, R.string.search_no_more_result);
  }

  @Override
  public void showNoResult() {
    ToastUtils.showInfo(this, R.string.search_no_result);
  }

  @Override
  public void showLocalResults(List<Author> authors, List<Favorite> favorites) {
    // Once remote novels are showing, late local results from the debounced lookup are dropped so
    // they don't cover the list.
    if (binding.resultNovels.getVisibility() == View.VISIBLE) {
      return; // local results are not shown while remote results are visible
    }
    ViewUtils.show(binding.scrollResultLocal);
    // Each row is hidden when its list is empty. The outer scroll view is still shown even if both
    // lists are empty.
    binding.resultLocalAuthors.setVisibility(authors.isEmpty() ? View.GONE : View.VISIBLE);
    authorAdapter.setAuthors(authors);
    binding.resultLocalFavorites.setVisibility(
        favorites.isEmpty() ? View.GONE : View.VISIBLE);
    favoriteAdapter.setFavorites(favorites);
  }

  @Override
  public void hideNovels() {
    binding.resultNovels.setVisibility(View.GONE);
  }

  @Override
  public void hideLocalResults() {
    ViewUtils.hide(binding.scrollResultLocal);
  }

  @Override
  public void showSearchFailed() {
    ToastUtils.showError(this, R.string.search_failed_to_search);
  }

  @Override
  public void showNovels(List<NovelInfo> novels) {
    binding.resultNovels.setVisibility(View.VISIBLE);
    novelAdapter.setNovels(novels);
    // A new result set always starts at the top, not at the scroll offset of the previous list.
    binding.resultNovels.scrollToPosition(0);
  }

  @Override
  public void showMoreNovels(List<NovelInfo> novels) {
    // Inserts before the footer row; see NovelAdapter.addNovels for the requirement that the
    // footer is present.
    novelAdapter.addNovels(novels);
  }

  @Override
  public void hideLoadingFooter() {
    novelAdapter.removeFooter();
  }

  @Override
  public void showProgress() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showSearchTraces(List<SearchTrace> traces) {
    ViewUtils.showAll(
        binding.searchSelections.searchHistoryTop,
        binding.searchSelections.hflSearchHistory
    );
    // Removes earlier chips, so repeated loads replace the history instead of stacking it.
    binding.searchSelections.hflSearchHistory.removeAllViews();
    // display at most 20 records
    int cnt = 0;
    for (SearchTrace trace : traces) {
      // The counter is raised before the check, so entries 1 to 20 are added and the 21st ends the
      // loop.
      if (++cnt > 20) {
        break;
      }
      TextView view = (TextView) ViewUtils.inflate2(binding.searchSelections.hflSearchHistory,
          R.layout.widget_search_trace);
      view.setText(trace.getContent());
      // Clicking a history chip fills the search box and runs a new search with it.
      view.setOnClickListener(v -> onTraceClick(trace, v));
      binding.searchSelections.hflSearchHistory.addView(view);
    }
  }

  @Override
  public void hideSearchTraces() {
    ViewUtils.hideAll(
        binding.searchSelections.searchHistoryTop,
        binding.searchSelections.hflSearchHistory
    );
  }

  @Override
  public void hideSelections() {
    binding.searchSelections.scrollContent.setVisibility(View.GONE);
  }

  @Override
  public void showSelections() {
    binding.searchSelections.scrollContent.setVisibility(View.VISIBLE);
  }

  @Override
  public void showSearchConditions(List<SearchCondition> conditions) {
    // Each condition's type code picks its chip row and map. Types 2 and 11 act as single-choice
    // groups and the rest toggle on their own. A code not listed in the switch gets an inflated
    // view that is never added or bound.
    for (SearchCondition condition : conditions) {
      TextView view = (TextView) ViewUtils.inflate2(binding.searchSelections.hflKeyType,
          R.layout.widget_search_condition_item);
      view.setText(condition.getName());
      switch (condition.getType()) {
        case 1:
          binding.searchSelections.hflRange.addView(view);
          bindCondition(view, condition, rangeConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 2:
          binding.searchSelections.hflReleasedDate.addView(view);
          bindCondition(view, condition, releasedDateConditions, CONDITION_TYPE_SELECT);
          break;
        case 3:
          binding.searchSelections.hflOriginality.addView(view);
          bindCondition(view, condition, originalityConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 4:
          binding.searchSelections.hflSexualOrientation.addView(view);
          bindCondition(view, condition, sexualOrientationConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 5:
          binding.searchSelections.hflTimes.addView(view);
          bindCondition(view, condition, timesConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 6:
          binding.searchSelections.hflType.addView(view);
          bindCondition(view, condition, typeConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 7:
          binding.searchSelections.hflStyle.addView(view);
          bindCondition(view, condition, styleConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 8:
          binding.searchSelections.hflPerspective.addView(view);
          bindCondition(view, condition, perspectiveConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 10:
          binding.searchSelections.hflTags.addView(view);
          bindCondition(view, condition, tagsConditions, CONDITION_TYPE_TOGGLE);
          break;
        case 11:
          binding.searchSelections.hflProgress.addView(view);
          bindCondition(view, condition, progressConditions, CONDITION_TYPE_SELECT);
          break;
      }
    }
    // Type 9 is not in the server list. Its two rule chips are built here with the values "ors"
    // and "ands" and share one group.
    binding.searchSelections.tagsRuleOr.setOnClickListener(this::onOrRuleClick);
    String tagsRuleOr = getString(R.string.search_tags_rule_or);
    tagsRuleConditions.put(tagsRuleOr, new Pair<>(new SearchCondition(tagsRuleOr,
        "ors", 9),
        binding.searchSelections.tagsRuleOr));
    binding.searchSelections.tagsRuleAnd.setOnClickListener(this::onAndRuleClick);
    String tagsRuleAnd = getString(R.string.search_tags_rule_and);
    tagsRuleConditions.put(tagsRuleAnd, new Pair<>(new SearchCondition(tagsRuleAnd,
        "ands", 9),
        binding.searchSelections.tagsRuleAnd));
    // The or rule is checked by default, so one tag rule is always selected.
    selectExclusive(binding.searchSelections.tagsRuleOr, tagsRuleConditions);
  }

  /**
   * Both rule handlers call selectExclusive, so clicking the checked rule keeps it checked rather
   * than clearing the group.
   */
  private void onOrRuleClick(View view) {
    selectExclusive(binding.searchSelections.tagsRuleOr, tagsRuleConditions);
  }

  private void onAndRuleClick(View view) {
    selectExclusive(binding.searchSelections.tagsRuleAnd, tagsRuleConditions);
  }

  @Override
  public void showAdvancedSwitch() {
    ViewUtils.showAll(
        binding.searchSelections.advancedSearchLabel,
        binding.searchSelections.advancedSearchSwitch
    );
  }

  @Override
  public void hideAdvancedSwitch() {
    ViewUtils.hideAll(
        binding.searchSelections.advancedSearchLabel,
        binding.searchSelections.advancedSearchSwitch
    );
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The injector runs after super.onCreate and before any presenter call here, since the two
    // loads below need the presenter.
    AppInjector.startSearch(this);
    // Conditions and history are loaded once at creation. showSearchConditions adds chips each
    // time it runs.
    getPresenter().loadSearchConditions();
    getPresenter().loadSearchTraces();
  }

  private void onClearHistoryClick(View view) {
    getPresenter().clearSearchHistory();
  }

  @Override
  public void onBackPressed() {
    // Hidden selections mean a result view is up. In that case back clears the query and returns
    // to the selections instead of closing the screen.
    if (binding.searchSelections.scrollContent.getVisibility() == View.GONE) {
      binding.searchView.setQuery("", false);
      hideNovels();
      hideLocalResults();
      showSelections();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Key-type chips are single-choice and can't be cleared, because selectExclusive always leaves
   * the clicked chip checked.
   */
  private void onConditionItemClick(TextView view, View v) {
    Map<String, Pair<SearchCondition, TextView>> conditions = keyTypeConditions;
    selectExclusive(view, conditions);
  }

  private void onAdvancedSwitched(CompoundButton buttonView, boolean isChecked) {
    binding.searchSelections.advancedSearchConditions.setVisibility(
        isChecked ? View.VISIBLE : View.GONE
    );
    // Advanced mode hides the key-type row, but collectConditions still sends those conditions
    // with their checked flags.
    binding.searchSelections.keyTypeLabel.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    binding.searchSelections.hflKeyType.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    advancedMode = isChecked;
    // Each mode starts at its own default code: 0 is favorites in advanced mode and 1 is novel
    // points in simple mode, matching the labels NovelAdapter shows by default.
    sortOrder = isChecked ? 0 : 1;
    // Resets the header label and reloads the sort menu that matches the new mode.
    novelAdapter.setAdvancedMode(isChecked);
  }

  private void openAuthor(Author author) {
    AuthorColumnActivity.start(getActivityContext(), author.getAuthorId());
  }

  private void openFavorite(Favorite favorite) {
    NovelInfoActivity.launch(getActivityContext(), favorite.getNovelId());
  }

  private void openNovel(NovelInfo novel) {
    NovelInfoActivity.launch(getActivityContext(), novel.getNovelId());
  }

  /**
   * Called by the novel header when a sort is chosen. A new sort always restarts at the first
   * page.
   */
  private void searchBySort(int order) {
    search(keyword, order, true);
  }

  private void onTraceClick(SearchTrace trace, View view) {
    String keyword = trace.getContent();
    // Passing false keeps the SearchView from submitting, so only the search call below runs.
    binding.searchView.setQuery(keyword, false);
    search(keyword, sortOrder, true);
  }

  // SELECT: at most one condition of the group is checked; TOGGLE: each condition toggles alone
  private static final int CONDITION_TYPE_SELECT = 1;
  private static final int CONDITION_TYPE_TOGGLE = 2;

  /**
   * Registers the condition under its name and attaches the click behavior for its group type. A
   * type other than the two constants gets no click listener.
   */
  private void bindCondition(TextView view, SearchCondition condition,
      Map<String, Pair<SearchCondition, TextView>> conditions,
      int selectType) {
    conditions.put(condition.getName(), new Pair<>(condition, view));
    switch (selectType) {
      case CONDITION_TYPE_TOGGLE:
        view.setOnClickListener(v -> onConditionToggle(view, conditions, v));
        break;
      case CONDITION_TYPE_SELECT:
        view.setOnClickListener(v -> onConditionClick(view, conditions, v));
        break;
    }
  }

  private void onConditionClick(TextView view,
      Map<String, Pair<SearchCondition, TextView>> conditions, View v) {
    toggleConditionGroup(view, conditions);
  }

  private void onConditionToggle(TextView view,
      Map<String, Pair<SearchCondition, TextView>> conditions, View v) {
    toggleCondition(view, conditions);
  }

  /**
   * Unchecks every checked chip and then checks the target only if it was not checked before.
   * Clicking the checked chip leaves the group empty, and at most one chip stays checked. For
   * example, with B checked, clicking A unchecks B and checks A, while clicking B leaves none
   * checked.
   */
  private void toggleConditionGroup(TextView target,
      Map<String, Pair<SearchCondition, TextView>> conditions) {
    SearchCondition targetCondition = conditions.get(target.getText().toString()).first;
    boolean wasChecked = targetCondition.isChecked();
    for (Pair<SearchCondition, TextView> conditionPair : conditions.values()) {
      if (conditionPair.first.isChecked()) {
        toggleCondition(conditionPair.second, conditions);
      }
    }
    if (!wasChecked) {
      toggleCondition(target, conditions);
    }
  }

  /**
   * The keyword is trimmed before it is stored, so paging and re-sorting reuse the trimmed form.
   */
  private void search(String keyword, int order, boolean newSearch) {
    keyword = keyword.trim();
    this.keyword = keyword;
    this.sortOrder = order;
    SearchPresenter p = getPresenter();
    // Advanced search runs even with an empty keyword, since conditions alone can define it.
    // Simple search skips an empty keyword but still clears focus and hides the keyboard.
    if (advancedMode) {
      p.searchWithConditions(keyword, order, collectConditions(), newSearch);
    } else {
      if (!keyword.isEmpty()) {
        String searchType = getSearchType();
        p.searchNovels(keyword, searchType, order, newSearch);
      }
    }
    binding.searchView.clearFocus();
    hideSoftKeyboard();
  }

  @NonNull
  private List<SearchCondition> collectConditions() {
    List<SearchCondition> conditions = new ArrayList<>();
    conditions.addAll(collectGroup(keyTypeConditions));
    conditions.addAll(collectGroup(rangeConditions));
    conditions.addAll(collectGroup(releasedDateConditions));
    conditions.addAll(collectGroup(originalityConditions));
    conditions.addAll(collectGroup(sexualOrientationConditions));
    conditions.addAll(collectGroup(timesConditions));
    conditions.addAll(collectGroup(typeConditions));
    conditions.addAll(collectGroup(styleConditions));
    conditions.addAll(collectGroup(perspectiveConditions));
    conditions.addAll(collectGroup(tagsRuleConditions));
    conditions.addAll(collectGroup(tagsConditions));
    conditions.addAll(collectGroup(progressConditions));
    return conditions;
  }

  private List<SearchCondition> collectGroup(
      Map<String, Pair<SearchCondition, TextView>> conditions) {
    List<SearchCondition> groupConditions = new ArrayList<>();
    for (Pair<SearchCondition, TextView> conditionPair : conditions.values()) {
      groupConditions.add(conditionPair.first);
    }
    return groupConditions;
  }

  @NonNull
  private String getSearchType() {
    String searchType = null;
    for (Pair<SearchCondition, TextView> conditionPair : keyTypeConditions.values()) {
      if (conditionPair.first.isChecked()) {
        searchType = conditionPair.first.getValue();
        break;
      }
    }
    checkNotNull(searchType, "search key type must be assigned");
    return searchType;
  }

  /**
   * Unchecks every checked chip and then toggles the target. The target always ends checked: if it
   * was checked, the loop clears it first and the final toggle sets it again.
   */
  private void selectExclusive(TextView target,
      Map<String, Pair<SearchCondition, TextView>> conditions) {
    for (Pair<SearchCondition, TextView> conditionPair : conditions.values()) {
      if (conditionPair.first.isChecked()) {
        toggleCondition(conditionPair.second, conditions);
      }
    }
    toggleCondition(target, conditions);
  }

  private void toggleCondition(TextView view,
      Map<String, Pair<SearchCondition, TextView>> conditions) {
    // Looks the pair up by the view's current text, so the text must still match the key used in
    // put.
    Pair<SearchCondition, TextView> conditionPair = conditions.get(view.getText().toString());
    SearchCondition condition = conditionPair.first;
    boolean wasChecked = condition.isChecked();
    // The condition object holds the state that collectConditions and getSearchType read. The tint
    // and text color only mirror it.
    condition.setChecked(!wasChecked);
    view.setBackgroundTintList(ColorStateList.valueOf(
        !wasChecked ? checkedTint : uncheckedTint
    ));
    view.setTextColor(!wasChecked ? checkedTextColor : uncheckedTextColor);
    view.refreshDrawableState();
  }

  @Override
  public void finish() {
    super.finish();
    // Zero resources turn off the closing transition animation for this screen.
    overridePendingTransition(0, 0);
  }

  /**
   * Horizontal list of local authors that opens the author's column on click.
   */
  static class AuthorAdapter extends RecyclerView.Adapter<AuthorAdapter.AuthorViewHolder> {

    interface AuthorClickListener {

      void onAuthorClick(Author author);
    }

    private final List<Author> authors;

    private final AuthorClickListener clickListener;

    AuthorAdapter(AuthorClickListener listener) {
      // The listener is required up front; a null one fails here rather than on the first click.
      clickListener = checkNotNull(listener);
      authors = new ArrayList<>();
    }

    @NonNull
    @Override
    public AuthorViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {
      ItemRecyclerSearchResultLocalAuthorBinding binding = ItemRecyclerSearchResultLocalAuthorBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      return new AuthorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorViewHolder holder, int position) {
      Author author = authors.get(position);
      // Avatars are circle-cropped and cross-faded.
      GlideApp.with(holder.itemView.getContext())
          .load(author.getAvatar())
          .transition(DrawableTransitionOptions.withCrossFade())
          .circleCrop()
          .into(holder.binding.avatarImage);
      holder.binding.authorNameText.setText(author.getAuthorName());
    }

    @Override
    public int getItemCount() {
      return authors.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * affect what is shown.
     */
    void setAuthors(List<Author> authors) {
      checkNotNull(authors, "authors can not be null");
      this.authors.clear();
      this.authors.addAll(authors);
      notifyDataSetChanged();
    }


    class AuthorViewHolder extends RecyclerView.ViewHolder {

      private final ItemRecyclerSearchResultLocalAuthorBinding binding;

      AuthorViewHolder(@NonNull ItemRecyclerSearchResultLocalAuthorBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rootLayout.setOnClickListener(this::onItemClick);
      }

      private void onItemClick(View v) {
        // NO_POSITION means the item is being removed or the data was just reset, so the click is
        // ignored instead of indexing with -1.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        clickListener.onAuthorClick(authors.get(getAdapterPosition()));
      }
    }
  }

  /**
   * Horizontal list of local favorites that opens the novel's detail screen on click.
   */
  static class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    interface FavoriteClickListener {

      void onFavoriteClick(Favorite favorite);
    }

    private final List<Favorite> favorites;

    private final FavoriteClickListener clickListener;

    FavoriteAdapter(FavoriteClickListener listener) {
      clickListener = checkNotNull(listener);
      favorites = new ArrayList<>();
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ItemRecyclerSearchResultLocalFavoriteBinding binding = ItemRecyclerSearchResultLocalFavoriteBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
      Favorite favorite = favorites.get(position);
      // Covers use center crop instead of the circle crop used for avatars.
      GlideApp.with(holder.itemView.getContext())
          .load(favorite.getNovelCover())
          .transition(DrawableTransitionOptions.withCrossFade())
          .centerCrop()
          .into(holder.binding.coverImage);
      holder.binding.favoriteNameText.setText(favorite.getNovelName());
    }

    @Override
    public int getItemCount() {
      return favorites.size();
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    void setFavorites(List<Favorite> favorites) {
      checkNotNull(favorites, "favorites can not be null");
      this.favorites.clear();
      this.favorites.addAll(favorites);
      notifyDataSetChanged();
    }


    class FavoriteViewHolder extends RecyclerView.ViewHolder {

      private final ItemRecyclerSearchResultLocalFavoriteBinding binding;

      FavoriteViewHolder(@NonNull ItemRecyclerSearchResultLocalFavoriteBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rootLayout.setOnClickListener(this::onItemClick);
      }

      private void onItemClick(View view) {
        // Skips clicks while the holder has no valid adapter position.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        clickListener.onFavoriteClick(favorites.get(getAdapterPosition()));
      }
    }
  }

  /**
   * Novel results in one list with three row kinds: a null entry is the sort header, a NovelInfo
   * with a null id is the loading footer, and any other entry is a novel. getItemViewType tells
   * them apart.
   */
  static class NovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface NovelClickListener {

      void onNovelClick(NovelInfo novel);
    }

    interface OrderChangeListener {

      void onOrderChange(int order);
    }

    private final List<NovelInfo> novels;

    private final NovelClickListener novelClickListener;

    private final OrderChangeListener orderChangeListener;

    /**
     * Chooses the sort menu and the mapping from menu item to sort code.
     */
    private boolean advancedMode;

    /**
     * String resource shown in the header. It is reset on a mode change and set by selectSort.
     */
    private int sortLabelRes;

    private int coverRadius;

    private String finishedLabel, ongoingLabel;

    NovelAdapter(NovelClickListener novelClickListener,
        OrderChangeListener orderChangeListener, boolean advancedMode) {
      this.novelClickListener = checkNotNull(novelClickListener);
      this.orderChangeListener = checkNotNull(orderChangeListener);
      this.advancedMode = advancedMode;
      sortLabelRes = advancedMode ? R.string.search_by_favorites : R.string.search_by_novel_points;
      novels = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
      // Label strings and the radius are cached on attach, so binds before attachment would see
      // them unset.
      coverRadius = (int) recyclerView.getResources().getDimension(R.dimen.image_rounding_radius);
      finishedLabel = recyclerView.getContext().getString(R.string.search_novel_progress_finished);
      ongoingLabel = recyclerView.getContext().getString(R.string.search_novel_progress_ongoing);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {
      // View types follow getItemViewType: 0 is the header, 2 is the footer and any other value is
      // a novel row.
      switch (viewType) {
        case 0:
          ItemRecyclerSearchResultHeaderBinding orderBinding = ItemRecyclerSearchResultHeaderBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
          return new OrderViewHolder(orderBinding);
        case 2:
          ItemRecyclerProgressBarBinding progressBinding = ItemRecyclerProgressBarBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
          return new FooterViewHolder(progressBinding);
        default:
          ItemRecyclerSearchResultNovelsBinding novelBinding = ItemRecyclerSearchResultNovelsBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
          return new NovelViewHolder(novelBinding);
      }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      int viewType = getItemViewType(position);
      if (viewType == 0) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderViewHolder.binding.orderText.setText(sortLabelRes);
        // The popup is kept in the holder and reused, so its menu is cleared before inflating to
        // avoid repeating items across binds.
        orderViewHolder.popupMenu.getMenu().clear();
        orderViewHolder.popupMenu.inflate(advancedMode ?
            R.menu.search_orders_advanced : R.menu.search_orders);
      } else if (viewType == 1) {
        NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
        NovelInfo novel = novels.get(position);
        novelViewHolder.binding.novelNameText.setText(novel.getNovelName());
        novelViewHolder.binding.authorNameText.setText(novel.getAuthorName());
        // The progress label is used as a format string: progress 1 picks the ongoing label and
        // any other value the finished one. The size string must parse as an int, or parseInt
        // throws NumberFormatException.
        novelViewHolder.binding.novelProgressText.setText(String.format(Locale.US,
            novel.getNovelProgress() == 1 ? ongoingLabel : finishedLabel,
            Integer.parseInt(novel.getNovelSize())));
        // Recycled holders still carry the previous novel's tag views, so those are removed before
        // the new tags are added.
        novelViewHolder.binding.tagsLayout.removeAllViews();
        // Tags are separated by '-', and blank parts are skipped. For example, "a - b--c" yields
        // a, b and c.
        String[] tags = novel.getNovelTags().split("-");
        for (String tag : tags) {
          tag = tag.trim();
          if (tag.isEmpty()) {
            continue;
          }
          TextView tagView = (TextView) ViewUtils.inflate2(novelViewHolder.binding.tagsLayout,
              R.layout.widget_search_result_tag);
          tagView.setText(tag);
          novelViewHolder.binding.tagsLayout.addView(tagView);
        }
        GlideApp.with(novelViewHolder.itemView.getContext())
            .loadFromString(novel.getNovelCover())
            .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
            .applyRoundedRectPlaceholder(coverRadius)
            .into(novelViewHolder.binding.coverImage);
      }
    }

    @Override
    public int getItemCount() {
      return novels.size();
    }

    // 0: order header (null item), 2: loading footer (item without id), 1: novel
    @Override
    public int getItemViewType(int position) {
      // Every position maps to a list entry, including the header and footer. This keeps
      // getItemCount equal to the list size.
      NovelInfo novel = novels.get(position);
      if (novel == null) {
        return 0;
      } else if (novel.getNovelId() == null) {
        return 2;
      } else {
        return 1;
      }
    }

    /**
     * The last entry must be the footer. New items go just before it, so the footer stays last.
     * For example, with header, 10 novels and footer, the index is 11, the new items start at 11
     * and the footer moves to the end.
     */
    void addNovels(List<NovelInfo> novels) {
      // The reassignment makes the parameter, not the field, the list that is checked, inserted
      // and counted below.
      novels = checkNotNull(novels);
      int index = this.novels.size() - 1;
      if (this.novels.get(index).getNovelId() != null) {
        throw new ValidationException("footer must exist when adding data");
      }
      this.novels.addAll(index, novels);
      notifyItemRangeInserted(index, novels.size());
    }

    void removeFooter() {
      // Removes the last row only when it is the footer, so repeat calls after it is gone do
      // nothing. The list must not be empty, or get(-1) throws.
      int index = novels.size() - 1;
      if (novels.get(index).getNovelId() == null) {
        novels.remove(index);
        notifyItemRemoved(index);
      }
    }

    /**
     * The caller supplies the header and footer entries with the novels. This method adds none
     * itself.
     */
    void setNovels(List<NovelInfo> novels) {
      checkNotNull(novels);
      this.novels.clear();
      this.novels.addAll(novels);
      notifyDataSetChanged();
    }

    void setAdvancedMode(boolean advancedMode) {
      this.advancedMode = advancedMode;
      // Resets the label to the mode's default sort and rebinds row 0, which must be the header
      // for the menu to be reloaded.
      sortLabelRes = advancedMode ? R.string.search_by_favorites : R.string.search_by_novel_points;
      notifyItemChanged(0);
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

      FooterViewHolder(@NonNull ItemRecyclerProgressBarBinding binding) {
        super(binding.getRoot());
      }
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {

      private final ItemRecyclerSearchResultNovelsBinding binding;

      NovelViewHolder(@NonNull ItemRecyclerSearchResultNovelsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.rootLayout.setOnClickListener(this::onItemClick);
      }

      private void onItemClick(View view) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        // Passes the novel at the holder's current position, so inserts above it after binding
        // don't pick the wrong item.
        novelClickListener.onNovelClick(novels.get(getAdapterPosition()));
      }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

      private final ItemRecyclerSearchResultHeaderBinding binding;

      PopupMenu popupMenu;

      OrderViewHolder(@NonNull ItemRecyclerSearchResultHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The menu is anchored to the arrow view but opens when the whole header row is clicked.
        popupMenu = new PopupMenu(itemView.getContext(), binding.arrowDown);
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        binding.rootLayout.setOnClickListener(this::showMenu);
      }

      private void showMenu(View v) {
        popupMenu.show();
      }

      /**
       * Sort codes depend on the mode. Novel points is 1 in simple mode and 2 in advanced mode,
       * updated date is 2 or 1, favorites is 5 or 0, and released date 3, word count 4 and
       * correlation 7 are the same in both. Each choice starts a new first-page search.
       */
      private boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.novel_points) {
          selectSort(R.string.search_by_novel_points);
          orderChangeListener.onOrderChange(advancedMode ? 2 : 1);
          return true;
        } else if (id == R.id.updated_date) {
          selectSort(R.string.search_by_updated_date);
          orderChangeListener.onOrderChange(advancedMode ? 1 : 2);
          return true;
        } else if (id == R.id.released_date) {
          selectSort(R.string.search_by_released_date);
          orderChangeListener.onOrderChange(3);
          return true;
        } else if (id == R.id.word_count) {
          selectSort(R.string.search_by_word_count);
          orderChangeListener.onOrderChange(4);
          return true;
        } else if (id == R.id.favorites) {
          selectSort(R.string.search_by_favorites);
          orderChangeListener.onOrderChange(advancedMode ? 0 : 5);
          return true;
        } else if (id == R.id.correlation) {
          selectSort(R.string.search_by_correlation);
          orderChangeListener.onOrderChange(7);
          return true;
        }
        // Returning false for an unknown item leaves the label and the search unchanged.
        return false;
      }

      /**
       * Only the label is updated here. The order itself reaches the activity through the listener
       * call that follows each selectSort.
       */
      private void selectSort(int labelRes) {
        sortLabelRes = labelRes;
        notifyItemChanged(0);
      }
    }
  }
}
