/*
 * Binds one row of the purchase history list: a ConstraintLayout with a cover image and four text
 * fields. inflate inflates the row detached and passes it to bind. bind checks the five children
 * in order and throws a NullPointerException naming the first one absent. There is no overload
 * without a parent, so callers always supply the container argument.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class ItemAccountPurchaseHistoryBinding {
    private final ConstraintLayout root;

    public final ImageView ivNovelCover;

    public final TextView tvExpense;

    public final TextView tvNovelAuthor;

    public final TextView tvNovelName;

    public final TextView tvPurchaseDate;

    private ItemAccountPurchaseHistoryBinding(ConstraintLayout root, ImageView ivNovelCover, TextView tvExpense,
            TextView tvNovelAuthor, TextView tvNovelName, TextView tvPurchaseDate) {
        this.root = root;
        this.ivNovelCover = ivNovelCover;
        this.tvExpense = tvExpense;
        this.tvNovelAuthor = tvNovelAuthor;
        this.tvNovelName = tvNovelName;
        this.tvPurchaseDate = tvPurchaseDate;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemAccountPurchaseHistoryBinding bind(View rootView) {
        int id;
        // Lookups go cover, expense, author, name, date, and id is set before each one. A row
        // missing only tv_purchase_date ends the block with id = R.id.tv_purchase_date.
        missingId:
        {
            id = R.id.iv_novel_cover;
            ImageView ivNovelCover = rootView.findViewById(id);
            if (ivNovelCover != null) {
                id = R.id.tv_expense;
                TextView tvExpense = rootView.findViewById(id);
                if (tvExpense != null) {
                    id = R.id.tv_novel_author;
                    TextView tvNovelAuthor = rootView.findViewById(id);
                    if (tvNovelAuthor != null) {
                        id = R.id.tv_novel_name;
                        TextView tvNovelName = rootView.findViewById(id);
                        if (tvNovelName != null) {
                            id = R.id.tv_purchase_date;
                            TextView tvPurchaseDate = rootView.findViewById(id);
                            if (tvPurchaseDate != null) {
                                // The row's top view must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                return new ItemAccountPurchaseHistoryBinding((ConstraintLayout) rootView, ivNovelCover,
                                        tvExpense, tvNovelAuthor, tvNovelName, tvPurchaseDate);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemAccountPurchaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets its layout params apply to the row while attachment stays under the
        // caller's control. attachToParent true adds the row immediately, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_recycler_account_purchase_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
