package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;

/**
 * View binding for layout/activity_author_column.xml
 */
public final class ActivityAuthorColumnBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with id layout_author_column_loading_indicator, not
   * that view itself.
   */
  public final AuthorInfoShimmerBinding loadingIndicator;

  public final RecyclerView recyclerView;

  private ActivityAuthorColumnBinding(@NonNull LinearLayout rootView,
      AuthorInfoShimmerBinding loadingIndicator, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityAuthorColumnBinding} without a parent.
   *
   * @return  ActivityAuthorColumnBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityAuthorColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, and nothing is attached.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityAuthorColumnBinding}.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attach If true, the inflated view will be attached, else not.
   * @return  ActivityAuthorColumnBinding  Binding for the inflated view.
   */
  @NonNull
  public static ActivityAuthorColumnBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // parent may be null only when attach is false, since addView is called on it otherwise.
    // attachToRoot stays false so inflate returns the new root.
    View root = inflater.inflate(R.layout.activity_author_column, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves this block with id holding the failed lookup, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.layout_author_column_loading_indicator;
      View loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // Any exception from AuthorInfoShimmerBinding.bind propagates directly and happens before
      // recycler_view is looked up.
      AuthorInfoShimmerBinding binding_loadingIndicator = AuthorInfoShimmerBinding.bind(loadingIndicator);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type fails
      // here with ClassCastException.
      return new ActivityAuthorColumnBinding((LinearLayout) rootView, binding_loadingIndicator,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
