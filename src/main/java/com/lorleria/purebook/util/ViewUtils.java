package com.lorleria.purebook.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * View helpers: inflating, showing and hiding, dialogs.
 */
public class ViewUtils {

    /** Inflates the layout with parent's layout params, without adding it; the caller adds it. */
    public static View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static View inflate2(ViewGroup parent, int layoutRes) {
        return inflate(parent, layoutRes);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showAll(View... views) {
        for (View view : views) {
            show(view);
        }
    }

    public static void hideAll(View... views) {
        for (View view : views) {
            hide(view);
        }
    }

    /** Shows the dialog under tag, in place of the fragment shown under that tag before. */
    public static void replaceFragment(FragmentActivity activity, String tag, DialogFragment dialog) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = fragmentManager.findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        dialog.show(transaction, tag);
    }

    /** Runs the action once the pending layout of the view is done. */
    public static void runAfterLayout(View view, Runnable action) {
        view.post(action);
    }

    /** Removes the view from its parent, if any, and returns it. */
    public static View detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public static void makeClickableWithoutSound(View view) {
        view.setClickable(true);
        view.setSoundEffectsEnabled(false);
    }
}
