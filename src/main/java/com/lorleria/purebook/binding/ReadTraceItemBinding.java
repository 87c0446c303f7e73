/*
 * Keeps the two ImageViews of a reading-history row, a cover and a clear control, together with
 * the LinearLayout row root. inflate builds the row from its layout and routes it through bind.
 * bind confirms both images exist and otherwise throws a NullPointerException carrying the
 * resource name of the first absent one.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorleria.purebook.R;

public final class ReadTraceItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clearTrace;

    @NonNull
    public final ImageView novelCover;

    private ReadTraceItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView clearTrace,
            @NonNull ImageView novelCover) {
        this.rootView = rootView;
        this.clearTrace = clearTrace;
        this.novelCover = novelCover;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadTraceItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout parameters.
        // The branch below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recycler_home_read_trace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadTraceItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_clear_trace;
            ImageView clearTrace = rootView.findViewById(id);
            if (clearTrace == null) {
                break missingId;
            }

            id = R.id.iv_novel_cover;
            ImageView novelCover = rootView.findViewById(id);
            if (novelCover == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, yet the root cast to LinearLayout can still
            // fail with ClassCastException for a different root type.
            return new ReadTraceItemBinding((LinearLayout) rootView, clearTrace, novelCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
