/*
 * Holds direct references to the views of one notification list row so callers avoid repeated
 * lookups. inflate builds the row from its layout and hands the new view to bind. bind looks up
 * each child by ID in a fixed order and either returns a filled instance or throws, naming the
 * first absent view. The root ConstraintLayout is stored twice, as rootView behind getRoot and as
 * the public container field, so both names reach the same object.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class NotificationItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView releaseDateText;

    @NonNull
    public final TextView senderText;

    @NonNull
    public final TextView subjectText;

    private NotificationItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ProgressBar progressBar,
            @NonNull TextView releaseDateText,
            @NonNull TextView senderText,
            @NonNull TextView subjectText) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.releaseDateText = releaseDateText;
        this.senderText = senderText;
        this.subjectText = subjectText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so parent only supplies layout parameters.
        // The explicit addView below does the attaching, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_recycler_notifications_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is updated before each lookup so that, after a break out of the labeled block, it
        // still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_release_date;
            TextView releaseDateText = rootView.findViewById(id);
            if (releaseDateText == null) {
                break missingId;
            }

            id = R.id.tv_sender;
            TextView senderText = rootView.findViewById(id);
            if (senderText == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView subjectText = rootView.findViewById(id);
            if (subjectText == null) {
                break missingId;
            }

            return new NotificationItemBinding((ConstraintLayout) rootView, container, progressBar,
                    releaseDateText, senderText, subjectText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
