/*
 * Wraps the donation screen's root LinearLayout. There are no child lookups, so bind only checks
 * for null and casts, and root and linearLayout refer to the same view object.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorleria.purebook.R;

public final class ActivityDonationBinding {
    private final LinearLayout root;

    public final LinearLayout linearLayout;

    private ActivityDonationBinding(LinearLayout root, LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDonationBinding bind(View rootView) {
        // A null root fails at once with a NullPointerException whose message is just the
        // parameter name, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the inflated root is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) rootView;

        return new ActivityDonationBinding((LinearLayout) rootView, linearLayout);
    }

    public static ActivityDonationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDonationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_donation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
