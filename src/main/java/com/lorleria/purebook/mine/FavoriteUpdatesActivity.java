/*
 * Lists favourite novels updated within the last DAYS days, driven by FavoritePresenter. onCreate
 * hands the activity to AppInjector. initViews sets up the list and the retry button and starts
 * the first load. The presenter then calls the view methods for progress, errors, the empty state
 * and results. The inner adapter shows each Favorite as a card that opens the novel's info screen.
 */
package com.lorleria.purebook.mine;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityFavoriteUpdatesBinding;
import com.lorleria.purebook.binding.FavoriteItemBinding;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites whose latest chapter came out within the last DAYS days, newest first.
 */
public class FavoriteUpdatesActivity extends BaseActivity<FavoritePresenter>
    implements FavoriteUpdatesView {
  /**
   * The window passed to every loadFavorites call, both on the first load and on each retry.
   */
  private static final int DAYS = 7;

  private ActivityFavoriteUpdatesBinding binding;
  /**
   * Created along with the activity, so initViews can attach it and showFavorites can fill it.
   */
  private final FavoriteAdapter adapter = new FavoriteAdapter();

  @Override
  protected View createContentView() {
    binding = ActivityFavoriteUpdatesBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppInjector.startFavoriteUpdates(this);
  }

  @Override
  public void initViews() {
    getToolbar().setTitle(R.string.mine_updated_novel_list);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);
    // Retry repeats the same DAYS-day request.
    binding.btnRetry.setOnClickListener(v -> getPresenter().loadFavorites(DAYS));
    getPresenter().loadFavorites(DAYS);
  }

  @Override
  public void navigateToLogin() {
    // Opened when the presenter reports that the user must sign in.
    launchActivity(LoginActivity.class);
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
  public void showNetworkError() {
    ToastUtils.showShortToastRes(this, R.string.network_unavailable);
  }

  @Override
  public void hideRetryButton() {
    binding.btnRetry.setVisibility(View.GONE);
  }

  @Override
  public void showRetryButton() {
    binding.btnRetry.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyView() {
    // Shown when no favourite was updated within the window.
    binding.tvEmptyFavoriteUpdate.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyView() {
    binding.tvEmptyFavoriteUpdate.setVisibility(View.GONE);
  }

  /**
   * Called when a load starts: the list is hidden until showFavorites.
   */
  @Override
  public void hideFavorites() {
    binding.recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void showFavorites(List<Favorite> favorites) {
    // The list stays hidden until the adapter is filled, so it reappears showing the new items
    // rather than the old ones.
    adapter.setFavorites(favorites);
    binding.recyclerView.setVisibility(View.VISIBLE);
  }

  static class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {
    private final List<Favorite> favorites = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * alter what is shown. It then redraws every row.
     */
    void setFavorites(List<Favorite> favorites) {
      this.favorites.clear();
      this.favorites.addAll(favorites);
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return favorites.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FavoriteViewHolder(FavoriteItemBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
      Favorite favorite = favorites.get(position);
      // Glide loads the cover asynchronously into the reused ImageView and shows the card
      // placeholder until the image arrives.
      GlideApp.with(holder.itemView.getContext())
          .loadFromString(favorite.getNovelCover())
          .applyCardPlaceholder()
          .into(holder.binding.ivNovelCover);
      holder.binding.tvNovelName.setText(favorite.getNovelName());
      holder.binding.tvAuthorName.setText(favorite.getAuthorName());
      holder.binding.tvLatestChapter.setText(favorite.getLastChapterName());
      // Shown relative to now, for example as a number of days ago, computed from the chapter date
      // in milliseconds.
      holder.binding.tvLastChapterDate.setText(
          DateUtils.getRelativeTimeSpanString(favorite.getLastChapterDate().getTime()));
      // Set on every bind because holders are reused for different novels; the lambda captures the
      // Favorite at this position.
      holder.binding.container.setOnClickListener(v ->
          NovelInfoActivity.launch(v.getContext(), favorite.getNovelId()));
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
      /**
       * Keeps the row binding so onBindViewHolder can reach the row's views directly.
       */
      private final FavoriteItemBinding binding;

      FavoriteViewHolder(FavoriteItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
      }
    }
  }
}
