/*
 * Shows one novel's bookmarks as a list. When a bookmark is tapped, it posts that bookmark on the
 * default EventBus as a BookmarkSelectedEvent and closes the host activity. onCreateView hands the
 * fragment to AppInjector and asks the presenter to load bookmarks. The presenter calls back into
 * initList, showBookmarks or showEmpty. BookmarkAdapter keeps its own copy of the list and reports
 * taps through a listener that leads back to onBookmarkClicked, so initList must have built the
 * adapter before showBookmarks runs.
 */
package com.lorleria.purebook.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.binding.FragmentBookmarkBinding;
import com.lorleria.purebook.binding.ItemBookmarkBinding;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.util.AppInjector;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookmarkFragment extends BaseFragment<BookmarkPresenter> implements BookmarkView {
  private FragmentBookmarkBinding binding;
  private BookmarkAdapter adapter;

  /**
   * Stores the novel id in the arguments bundle. A null id fails here through checkNotNull, not
   * later during setup.
   */
  public static BookmarkFragment newInstance(String novelId) {
    com.google.common.base.Preconditions.checkNotNull(novelId);

    BookmarkFragment bookmarkFragment = new BookmarkFragment();
    Bundle arguments = new Bundle();
    arguments.putString("com.lorleria.purebook.NOVEL_ID", novelId);
    bookmarkFragment.setArguments(arguments);
    return bookmarkFragment;
  }

  /**
   * The event is posted first. The host activity is then finished only if the fragment is still
   * attached, because getActivity() returns null once it is detached.
   */
  private void onBookmarkClicked(Bookmark bookmark) {
    EventBus.getDefault().post(new BookmarkSelectedEvent(bookmark));
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The injector runs before getPresenter(), so the presenter is expected to be attached to this
    // view by the time loadBookmarks is called.
    AppInjector.startBookmarks(this);
    getPresenter().loadBookmarks();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding releases the destroyed view hierarchy. createView assigns a new one
    // when the view is rebuilt.
    binding = null;
  }

  @Override
  public void initList() {
    // The adapter exists only after this method runs. showBookmarks dereferences it, so the
    // presenter must call initList before it delivers any data.
    adapter = new BookmarkAdapter(bookmark -> onBookmarkClicked(bookmark));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override
  public void showBookmarks(List<Bookmark> bookmarks) {
    adapter.setBookmarks(bookmarks);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup group) {
    binding = FragmentBookmarkBinding.inflate(inflater, group, false);
    return binding.getRoot();
  }

  @Override
  public void showEmpty() {
    binding.emptyBookmarkPrompt.setVisibility(View.VISIBLE);
  }

  /**
   * Rows are read from a private copy of the bookmarks. A click maps the holder's adapter position
   * back to the bookmark at that index.
   */
  static class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {
    private final OnBookmarkClickListener listener;
    private final List<Bookmark> bookmarks;

    BookmarkAdapter(OnBookmarkClickListener listener) {
      this.listener = com.google.common.base.Preconditions.checkNotNull(listener);
      bookmarks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
      return bookmarks.size();
    }

    @Override
    public void onBindViewHolder(BookmarkHolder holder, int position) {
      Bookmark bookmark = bookmarks.get(position);
      // Row text is the chapter number, a space, then the chapter name, so chapter 12 named
      // "Storm" gives "12 Storm". Locale.US keeps the digits ASCII.
      holder.binding.bookmarkText.setText(
        String.format(Locale.US, "%d %s", bookmark.getChapterNumber(), bookmark.getChapterName()));
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new BookmarkHolder(ItemBookmarkBinding.inflate(LayoutInflater.from(parent.getContext()),
        parent, false));
    }

    void setBookmarks(List<Bookmark> bookmarks) {
      com.google.common.base.Preconditions.checkNotNull(bookmarks);
      // Clears and copies rather than keeping the caller's list, so later changes to that list do
      // not reach the rows. notifyDataSetChanged then rebinds every row.
      this.bookmarks.clear();
      this.bookmarks.addAll(bookmarks);
      notifyDataSetChanged();
    }

    interface OnBookmarkClickListener {
      void onBookmarkClick(Bookmark bookmark);
    }

    class BookmarkHolder extends RecyclerView.ViewHolder {
      private final ItemBookmarkBinding binding;

      BookmarkHolder(ItemBookmarkBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        this.binding.container.setOnClickListener(view -> handleClick(view));
      }

      private void handleClick(View view) {
        // NO_POSITION means the holder is not currently bound to an item, for example during a
        // data set change. Such taps are dropped instead of indexing the list.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        listener.onBookmarkClick(bookmarks.get(position));
      }
    }
  }
}
