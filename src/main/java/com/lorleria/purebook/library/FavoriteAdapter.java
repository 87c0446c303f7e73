/*
 * Shows favorited novels in a RecyclerView, and each subclass picks the row layout. Each row
 * displays the name, author, word count and cover. Taps and popup menu choices are routed to the
 * FavoriteActionListener given at construction. Rows are removed either by removeFavorite, which
 * matches on novel ID, or by onItemRemoved, the callback the adapter passes into unfavorite. Both
 * paths go through removeFavoriteAt, which updates the list, notifies the RecyclerView and signals
 * the EmptyListener once the list becomes empty.
 */
package com.lorleria.purebook.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.Favorite;
import com.lorleria.purebook.global.GlideApp;
import com.lorleria.purebook.util.CollectionUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

abstract class FavoriteAdapter
        extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>
        implements OnItemRemovedListener {
    private final FavoriteActionListener actionListener;
    /**
     * Starts empty and is replaced as a whole by setFavorites. Rows are deleted from it with
     * remove, so the list must support removal.
     */
    private List<Favorite> favorites;
    /**
     * Stays null until setEmptyListener is called; until then, emptying the list notifies no one.
     */
    private EmptyListener listener;

    FavoriteAdapter(FavoriteActionListener actionListener) {
        favorites = new ArrayList<>();
        this.actionListener = Preconditions.checkNotNull(actionListener);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                getItemLayoutId(), parent, false);
        return new FavoriteViewHolder(itemView);
    }

    /**
     * The item is removed from the list before notifyItemRemoved so the RecyclerView sees the new
     * count. The empty check comes last, so it fires only after the final row has gone.
     */
    private void removeFavoriteAt(int position) {
        favorites.remove(position);
        notifyItemRemoved(position);

        if (favorites.size() == 0 && listener != null) {
            listener.onEmpty();
        }
    }

    /**
     * After the hasNull guard, the method scans for the first item with an equal novel ID and
     * removes only that item. For example, with IDs a, b, c, removing a favorite whose ID is b
     * removes position 1 and returns true. It returns false when nothing matches.
     */
    boolean removeFavorite(Favorite favorite) {
        if (CollectionUtils.hasNull(favorite, favorite.getNovelId())) {
            return false;
        }

        // The for-each loop has no index, so position counts along by hand. Returning right after
        // the removal stops the loop from continuing over a list that has just been modified,
        // which would throw ConcurrentModificationException.
        int position = 0;
        for (Favorite item : favorites) {
            if (favorite.getNovelId().equals(item.getNovelId())) {
                removeFavoriteAt(position);
                return true;
            }

            ++position;
        }

        return false;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Favorite favorite = favorites.get(position);

        Context context = holder.itemLayout.getContext();

        holder.nameText.setText(favorite.getNovelName());
        holder.authorText.setText(favorite.getAuthorName());
        holder.wordCountText.setText(context.getString(R.string.library_favorite_word_count,
                favorite.getNovelSize()));

        // Glide loads the cover asynchronously with a cross-fade and a card placeholder. Loading
        // into the same ImageView replaces any earlier request when a holder is recycled.
        GlideApp.with(holder.itemView.getContext())
                .loadFromString(favorite.getNovelCover())
                .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
                .applyCardPlaceholder()
                .into(holder.coverImage);
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    Favorite getFavorite(int position) {
        return favorites.get(position);
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row. Later removals
     * change that same list.
     */
    void setFavorites(List<Favorite> favorites) {
        this.favorites = Preconditions.checkNotNull(favorites);
        notifyDataSetChanged();
    }

    /**
     * Each view ID the holder looks up must exist in this layout, because the holder sets
     * listeners on those views unconditionally.
     */
    protected abstract int getItemLayoutId();

    interface FavoriteActionListener {
        void openDetail(Favorite favorite);
        void openCatalog(Favorite favorite);
        void unfavorite(OnItemRemovedListener listener, Favorite favorite, int position);
        void download(Favorite favorite);
        void read(Favorite favorite);
        void deleteDownloads(Favorite favorite);
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView nameText;
        private final TextView authorText;
        private final ImageView moreButton;
        private final TextView wordCountText;
        private final ConstraintLayout itemLayout;
        /**
         * Created once per holder and anchored to the more button, so the same menu is reused each
         * time the holder is bound to a new row.
         */
        PopupMenu moreMenu;

        public FavoriteViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_novel_cover);
            nameText = itemView.findViewById(R.id.tv_novel_name);
            authorText = itemView.findViewById(R.id.tv_novel_author);
            moreButton = itemView.findViewById(R.id.iv_more);
            wordCountText = itemView.findViewById(R.id.tv_novel_word_count);
            itemLayout = itemView.findViewById(R.id.cl_item);

            Context context = itemView.getContext();
            moreMenu = new PopupMenu(context, moreButton);
            moreMenu.inflate(R.menu.library_more);

            moreButton.setOnClickListener(this::showMoreMenu);
            moreMenu.setOnMenuItemClickListener(this::onMoreMenuItemClick);
            itemLayout.setOnClickListener(this::onItemClick);
            itemLayout.setOnLongClickListener(this::onItemLongClick);
        }

        private void showMoreMenu(View view) {
            moreMenu.show();
        }

        private boolean onMoreMenuItemClick(MenuItem item) {
            // getAdapterPosition is negative while the row is being removed or its layout is
            // pending. The click is then ignored instead of indexing a stale row.
            int position = getAdapterPosition();
            if (position < 0) {
                return false;
            }

            int itemId = item.getItemId();
            Favorite favorite = favorites.get(position);

            if (itemId == R.id.unfavorite) {
                // Passes this adapter as the removal callback together with the position, so the
                // row can later be removed through onItemRemoved.
                actionListener.unfavorite(FavoriteAdapter.this, favorite, position);
                return true;
            } else if (itemId == R.id.delete_download) {
                actionListener.deleteDownloads(favorite);
                return true;
            } else if (itemId == R.id.download) {
                actionListener.download(favorite);
                return true;
            } else if (itemId == R.id.novel_catalog) {
                actionListener.openCatalog(favorite);
                return true;
            } else if (itemId == R.id.novel_detail) {
                actionListener.openDetail(favorite);
                return true;
            } else {
                return false;
            }
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            actionListener.read(favorites.get(position));
        }

        private boolean onItemLongClick(View view) {
            // A long press opens the same popup by clicking the more button. The result of
            // callOnClick, which says whether a listener ran, is returned as the long-click
            // consumed flag.
            return moreButton.callOnClick();
        }
    }

    public void setEmptyListener(EmptyListener listener) {
        // Rejects null. Only one listener is kept, so a later call replaces the earlier one.
        this.listener = Preconditions.checkNotNull(listener);
    }

    @Override
    public void onItemRemoved(int position) {
        removeFavoriteAt(position);
    }

    interface EmptyListener {
        void onEmpty();
    }
}
