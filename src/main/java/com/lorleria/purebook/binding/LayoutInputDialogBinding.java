/*
 * Binds an input dialog layout: a title, an edit field, and cancel and confirm texts under a
 * ConstraintLayout root. inflate produces the tree, and bind checks the four children in order.
 * bind builds the holder only when all exist; otherwise it throws a NullPointerException naming
 * the first missing one. The holder keeps no state beyond these references.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class LayoutInputDialogBinding {
    private final ConstraintLayout root;

    public final EditText etInput;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvTitle;

    private LayoutInputDialogBinding(ConstraintLayout root, EditText etInput, TextView tvCancel,
            TextView tvConfirm, TextView tvTitle) {
        this.root = root;
        this.etInput = etInput;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutInputDialogBinding bind(View rootView) {
        int id;
        // The order is et_input, tv_cancel, tv_confirm, tv_title. A layout missing only the title
        // passes the first three checks and reaches the throw with id = R.id.tv_title.
        missingId:
        {
            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = rootView.findViewById(id);
                if (tvCancel != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = rootView.findViewById(id);
                    if (tvConfirm != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                            // The root is cast to ConstraintLayout, and any other root type throws
                            // ClassCastException.
                            return new LayoutInputDialogBinding((ConstraintLayout) rootView, etInput, tvCancel,
                                    tvConfirm, tvTitle);
                        }
                    }
                }
            }
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LayoutInputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root. The flag below decides attachment and needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.layout_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
