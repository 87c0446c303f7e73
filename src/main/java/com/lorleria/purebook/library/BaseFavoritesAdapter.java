/*
 * Shows a list of favorites in a RecyclerView, filling each row with name, author, word count and
 * cover image, while each subclass supplies the row layout. Each row holder wires its more button,
 * popup menu, click and long click to listener objects that get the holder and this adapter.
 * Through FavoriteItemHost, those listeners can call onRemove. Removal, whether by position or by
 * matching novel id, goes through removeAt, which drops the entry and calls the empty listener
 * once nothing is left. setFavorites swaps in a whole new list and redraws every row.
 */
package com.lorleria.purebook.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.global.GlideRequest;
import com.lorleria.purebook.global.GlideRequests;
import com.lorleria.purebook.util.FavoriteValidator;

import java.util.ArrayList;
import java.util.List;

abstract class BaseFavoritesAdapter
        extends RecyclerView.Adapter<BaseFavoritesAdapter.ViewHolder>
        implements FavoriteItemHost {

    /**
     * Starts empty, so the count is zero before setFavorites; after that the adapter holds the
     * caller's own list object, not a copy.
     */
    List<Favorite> favorites = new ArrayList<>();

    FavoriteActionListener listener;

    /**
     * Stays null until setEmptyListener is called; removeAt checks for null, so without one no
     * empty callback fires.
     */
    private EmptyListener emptyListener;

    BaseFavoritesAdapter(FavoriteActionListener listener) {
        b.c.a.a.f_2.a(listener);
        this.listener = listener;
    }

    interface FavoriteActionListener {
        void onItemClick(Favorite favorite);

        void onItemMenuClick(FavoriteItemHost favoriteItemHost, Favorite favorite, int menuItem);

        void onViewDetails(Favorite favorite);

        void onDeleteChapters(Favorite favorite);

        void onShare(Favorite favorite);

        void onUnfavorite(Favorite favorite);
    }

    // Notified when the last favorite has been removed from the list
    interface EmptyListener {
        void onEmpty();
    }

    /**
     * The position must be a valid index; later entries shift down by one. The size check comes
     * after the removal, so with one favorite, removeAt(0) leaves size 0 and onEmpty fires.
     */
    private void removeAt(int position) {
        favorites.remove(position);
        i(position);

        if (favorites.size() == 0 && emptyListener != null) {
            emptyListener.onEmpty();
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Favorite favorite = favorites.get(position);
        Context context = holder.clItem.getContext();

        holder.tvNovelName.setText(favorite.getNovelName());
        holder.tvNovelAuthor.setText(favorite.getAuthorName());
        // The novel size is passed as the format argument of the word count string resource.
        holder.tvNovelWordCount.setText(
                context.getString(R.string.library_favorite_word_count,
                        favorite.getNovelSize()));

        // Glide loads the cover with center crop; on a recycled holder the new load replaces the
        // earlier one into the same ImageView.
        GlideRequest<Drawable> request = GlideRequests.with(holder.itemView.getContext())
                .load(favorite.getNovelCover())
                .transition(com.bumptech.glide.load.d.c.c_2.c());
        request.centerCrop();
        request.into(holder.ivNovelCover);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                getItemLayoutId(), parent, false));
    }

    /**
     * The layout must contain every id that the holder's view binding looks up, or creating a
     * holder throws.
     */
    protected abstract int getItemLayoutId();

    void setEmptyListener(EmptyListener listener) {
        b.c.a.a.f_2.a(listener);
        this.emptyListener = listener;
    }

    void setFavorites(List<Favorite> favorites) {
        b.c.a.a.f_2.a(favorites);
        this.favorites = favorites;
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Matches by novel id, not by object, and removes only the first match. For ids [a, b, c],
     * removing b removes position 1. It returns false when the favorite or its id is null, or when
     * nothing matches.
     */
    boolean removeFavorite(Favorite favorite) {
        if (FavoriteValidator.isAnyNull(favorite, favorite.getNovelId())) {
            return false;
        }

        // The index is counted by hand because for-each gives none; returning right after the
        // removal stops iteration over a list that was just changed.
        int position = 0;
        for (Favorite f : this.favorites) {
            if (favorite.getNovelId().equals(f.getNovelId())) {
                removeAt(position);
                return true;
            }
            ++position;
        }
        return false;
    }

    Favorite getFavorite(int position) {
        return favorites.get(position);
    }

    /**
     * Lets the row listeners remove a row by its adapter position.
     */
    @Override
    public void onRemove(int position) {
        removeAt(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clItem;
        ImageView ivNovelCover;
        TextView tvNovelName;
        TextView tvNovelAuthor;
        TextView tvNovelWordCount;
        ImageView ivMore;

        /**
         * Built once per holder, anchored to ivMore and filled from the library_more menu.
         */
        PopupMenu moreMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run before the listeners below are set, because it fills ivMore and
            // clItem, which would otherwise be null.
            ButterKnife.bind(this, itemView);

            Context context = itemView.getContext();

            moreMenu = new PopupMenu(context, ivMore);
            moreMenu.inflate(R.menu.library_more);

            ivMore.setOnClickListener(new MoreButtonListener(this, BaseFavoritesAdapter.this));
            moreMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, BaseFavoritesAdapter.this));
            clItem.setOnClickListener(new ItemClickListener(this, BaseFavoritesAdapter.this));
            clItem.setOnLongClickListener(new ItemLongClickListener(this, BaseFavoritesAdapter.this));

        }
    }
}
