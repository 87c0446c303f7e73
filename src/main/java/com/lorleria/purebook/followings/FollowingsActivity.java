/*
 * Shows the signed-in user's followed authors in a vertical list and lets them follow or unfollow
 * each one, open an author's column, or open one of three featured novels. The activity is the
 * view side of a presenter pair: onCreate starts the presenter and asks it to load, and the
 * presenter answers through the FollowingsView callbacks, which toggle the progress bar, show a
 * prompt or fill the adapter. The nested adapter keeps each author's follow flag in a list
 * parallel to its items and reports taps through its Listener, which the activity turns into
 * presenter calls or navigation. Follow state comes back through onFollowed and onUnfollowed,
 * which rewrite the matching row's flag.
 */
package com.lorleria.purebook.followings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.authorcolumn.AuthorColumnActivity;
import com.lorleria.purebook.binding.ActivityFollowingsBinding;
import com.lorleria.purebook.binding.ItemFollowingsBinding;
import com.lorleria.purebook.data.Author;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.CollectionUtils;
import com.lorleria.purebook.util.StringUtils;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class FollowingsActivity extends BaseActivity<FollowingsPresenter>
    implements FollowingsView {

  /**
   * View binding created in createContentView; every view callback below reaches its widgets
   * through it, so it must exist before any of them runs.
   */
  private ActivityFollowingsBinding binding;

  /**
   * Built in initViews; showFollowings, onFollowed and onUnfollowed all dereference it, so they
   * rely on initViews having run first.
   */
  private FollowingsAdapter adapter;

  /**
   * Shares the prompt text view with showNotLoggedIn; neither method hides it again, so whichever
   * runs last decides its text.
   */
  @Override
  public void showEmptyFollowings() {
    binding.tvFollowingsPrompt.setVisibility(View.VISIBLE);
    binding.tvFollowingsPrompt.setText(R.string.followings_followings_empty);
  }

  @Override
  protected View createContentView() {
    binding = ActivityFollowingsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  /**
   * Clears the heart on the row whose author id matches; FollowingsPresenterImpl calls this from
   * revertFollowState for a queued follow item.
   */
  @Override
  public void onUnfollowed(Author author) {
    adapter.updateLiked(author, false);
  }

  @Override
  public void initViews() {
    getToolbar().setTitle(R.string.followings_toolbar_title);

    // The three work callbacks all open the same novel screen and differ only in which
    // MainNovelInfo the row passes; the heart toggles become setFollowed with true or false.
    adapter =
        new FollowingsAdapter(
            new FollowingsAdapter.Listener() {
              @Override
              public void onAuthorClick(Author author) {
                AuthorColumnActivity.start(getActivityContext(), author.getAuthorId());
              }

              @Override
              public void onUnfollowClick(Author author) {
                getPresenter().setFollowed(author, false);
              }

              @Override
              public void onHottestWorkClick(Author.MainNovelInfo mainNovelInfo) {
                NovelInfoActivity.launch(FollowingsActivity.this, mainNovelInfo.getNovelId());
              }

              @Override
              public void onLatestWorkClick(Author.MainNovelInfo mainNovelInfo) {
                NovelInfoActivity.launch(FollowingsActivity.this, mainNovelInfo.getNovelId());
              }

              @Override
              public void onDoneWorkClick(Author.MainNovelInfo mainNovelInfo) {
                NovelInfoActivity.launch(FollowingsActivity.this, mainNovelInfo.getNovelId());
              }

              @Override
              public void onFollowClick(Author author) {
                getPresenter().setFollowed(author, true);
              }
            });

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Sets the heart on the row whose author id matches; FollowingsPresenterImpl calls this from
   * revertFollowState for a queued unfollow item.
   */
  @Override
  public void onFollowed(Author author) {
    adapter.updateLiked(author, true);
  }

  @Override
  public void navigateToLogin() {
    launchActivity(LoginActivity.class);
  }

  @Override
  public void hideLoading() {
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * Order matters here: with FollowingsPresenterImpl, start() calls back into initViews, which
   * creates the adapter that showFollowings fills, so loadFollowings is issued only afterwards.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppInjector.startFollowings(this);
    getPresenter().start();

    getPresenter().loadFollowings();
  }

  /**
   * Reached together with navigateToLogin when loading fails with an authentication error, so the
   * prompt text is set while the login screen is launched.
   */
  @Override
  public void showNotLoggedIn() {
    binding.tvFollowingsPrompt.setVisibility(View.VISIBLE);
    binding.tvFollowingsPrompt.setText(R.string.followings_not_logged_in);
  }

  /**
   * FollowingsPresenterImpl calls this only with a non-empty list; setItems then marks every
   * author as followed.
   */
  @Override
  public void showFollowings(List<Author> authors) {
    adapter.setItems(authors);
  }

  /**
   * Adapter whose rows each show an author's avatar, name, contract status, follow heart and three
   * novel covers. Its items and likedStates lists are index-aligned, and click handlers look up
   * the row's author at click time.
   */
  static class FollowingsAdapter
      extends RecyclerView.Adapter<FollowingsActivity.FollowingsAdapter.ViewHolder> {

    interface Listener {

      void onAuthorClick(Author author);

      void onUnfollowClick(Author author);

      void onHottestWorkClick(Author.MainNovelInfo mainNovelInfo);

      void onLatestWorkClick(Author.MainNovelInfo mainNovelInfo);

      void onDoneWorkClick(Author.MainNovelInfo mainNovelInfo);

      void onFollowClick(Author author);
    }

    private final Listener listener;

    /**
     * One follow flag per entry of items at the same index; rebuilt wholesale by setItems and
     * changed one slot at a time by updateLiked.
     */
    private final List<Boolean> likedStates;

    private List<Author> items;

    /**
     * Starts with an empty list, so getItemCount is 0 until setItems runs.
     */
    FollowingsAdapter(Listener listener) {
      this(new ArrayList<>(0), listener);
    }

    FollowingsAdapter(List<Author> items, Listener listener) {
      this.items = Preconditions.checkNotNull(items);
      this.listener = Preconditions.checkNotNull(listener);

      likedStates = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * The heart is drawn from likedStates rather than from the author, so a row rebound after
     * scrolling keeps a state the presenter has reported.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      Author author = items.get(position);
      boolean liked = likedStates.get(position);
      Context context = holder.itemView.getContext();
      GlideApp.with(context)
          .loadFromString(author.getAvatar())
          .applyBaseOption()
          .applyCardPlaceholder()
          .into(holder.binding.civAuthorProfile);
      holder.binding.tvAuthorName.setText(author.getAuthorName());
      // Only the value 1 counts as contracted; 0 or any other number shows the not-contracted
      // text.
      holder.binding.tvContractStatus.setText(
          author.getContractedAuthor() == 1
              ? R.string.followings_contracted
              : R.string.followings_not_contracted);
      holder.binding.likeBtn.setLiked(liked);

      // A missing work gets the empty-picture drawable explicitly, because holders are recycled
      // and would otherwise keep a cover bound for an earlier author.
      if (author.getLatestUpdatedWorks() != null) {
        loadImage(
            context,
            author.getLatestUpdatedWorks().getNovelCover(),
            holder.binding.ivLatestUpdatedWorks);
      } else {
        holder.binding.ivLatestUpdatedWorks.setImageResource(R.drawable.bg_picture_empty);
      }

      if (author.getHottestWorks() != null) {
        loadImage(context, author.getHottestWorks().getNovelCover(), holder.binding.ivHottestWorks);
      } else {
        holder.binding.ivHottestWorks.setImageResource(R.drawable.bg_picture_empty);
      }

      if (author.getDoneMajorWorks() != null) {
        loadImage(
            context, author.getDoneMajorWorks().getNovelCover(), holder.binding.ivDoneMajorWorks);
      } else {
        holder.binding.ivDoneMajorWorks.setImageResource(R.drawable.bg_picture_empty);
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      ItemFollowingsBinding binding = ItemFollowingsBinding.inflate(layoutInflater, parent, false);
      return new ViewHolder(binding);
    }

    /**
     * Keeps the given list itself, not a copy, and resets likedStates to one true per author,
     * treating every listed author as followed: three authors give [true, true, true].
     * notifyDataSetChanged then rebinds all rows.
     */
    void setItems(List<Author> items) {
      this.items = Preconditions.checkNotNull(items);

      likedStates.clear();
      for (Author ignored : items) {
        likedStates.add(true);
      }

      notifyDataSetChanged();
    }

    /**
     * Walks items in order and updates only the first author whose id matches by
     * StringUtils.isSameNormalized; with items A, B, C and B matching, slot 1 is set and only row
     * 1 rebinds. No match leaves everything unchanged.
     */
    void updateLiked(Author author, boolean liked) {
      int position = 0;
      for (Author cur : items) {
        if (StringUtils.isSameNormalized(cur.getAuthorId(), author.getAuthorId())) {
          likedStates.set(position, liked);
          notifyItemChanged(position);
          break;
        }
        ++position;
      }
    }

    /**
     * Does nothing when CollectionUtils.hasNull flags one of the three arguments; otherwise loads
     * the cover with a cross-fade and the card placeholder, while the avatar uses the base option
     * and no transition.
     */
    private void loadImage(Context context, String url, ImageView imageView) {
      if (CollectionUtils.hasNull(context, url, imageView)) {
        return;
      }

      GlideApp.with(context)
          .loadFromString(url)
          .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
          .applyCardPlaceholder()
          .into(imageView);
    }

    /**
     * Listeners are attached once per holder in the constructor; each handler reads
     * getAdapterPosition at click time, so a recycled holder acts on whichever author it currently
     * shows, and a holder with NO_POSITION ignores the tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

      private final ItemFollowingsBinding binding;

      ViewHolder(ItemFollowingsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        binding.container.setOnClickListener(this::onItemClick);
        // likedStates is not touched here; the row's stored flag changes when the presenter's
        // onFollowed or onUnfollowed reaches updateLiked.
        binding.likeBtn.setOnLikeListener(
            new OnLikeListener() {
              @Override
              public void unLiked(LikeButton likeButton) {
                // unLiked reports an unfollow and liked a follow, both for the row's current author.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                  return;
                }
                listener.onUnfollowClick(items.get(getAdapterPosition()));
              }

              @Override
              public void liked(LikeButton likeButton) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                  return;
                }
                listener.onFollowClick(items.get(getAdapterPosition()));
              }
            });
        binding.ivLatestUpdatedWorks.setOnClickListener(this::onLatestWorksClicked);
        binding.ivHottestWorks.setOnClickListener(this::onHottestWorksClicked);
        binding.ivDoneMajorWorks.setOnClickListener(this::onDoneWorksClicked);
      }

      private void onItemClick(View view) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        listener.onAuthorClick(items.get(getAdapterPosition()));
      }

      /**
       * This handler and the two below drop the tap when the author has no work of that kind,
       * matching the empty-picture slot drawn by onBindViewHolder.
       */
      private void onLatestWorksClicked(View view) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        Author author = items.get(getAdapterPosition());
        Author.MainNovelInfo latestWorks = author.getLatestUpdatedWorks();
        if (latestWorks != null) {
          listener.onLatestWorkClick(latestWorks);
        }
      }

      private void onHottestWorksClicked(View view) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        Author author = items.get(getAdapterPosition());
        Author.MainNovelInfo hottestWorks = author.getHottestWorks();
        if (hottestWorks != null) {
          listener.onHottestWorkClick(hottestWorks);
        }
      }

      private void onDoneWorksClicked(View view) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
          return;
        }
        Author author = items.get(getAdapterPosition());
        Author.MainNovelInfo doneMajorWorks = author.getDoneMajorWorks();
        if (doneMajorWorks != null) {
          listener.onDoneWorkClick(doneMajorWorks);
        }
      }
    }
  }
}
