/*
 * Binds the home screen layout. Under a FrameLayout root it holds a swipe-refresh layout, a scroll
 * container, a container layout, a tags row, a read trace list with its label, and a retry panel
 * with its button. inflate creates the layout detached and optionally adds it to the parent. bind
 * then resolves all eight child views by ID in a fixed order and builds the binding only when
 * every one of them is found. The first missing view stops the lookup and raises an error that
 * names it.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.purebook.R;

public final class HomeFragmentBinding {
    private final FrameLayout rootView;

    public final Button retryButton;

    public final LinearLayout containerLayout;

    public final LinearLayout retryLayout;

    public final LinearLayout tagsLayout;

    public final RecyclerView readTraceList;

    public final NestedScrollView scrollContainer;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView readTraceLabel;

    private HomeFragmentBinding(FrameLayout rootView, Button retryButton,
            LinearLayout containerLayout, LinearLayout retryLayout, LinearLayout tagsLayout,
            RecyclerView readTraceList, NestedScrollView scrollContainer,
            SwipeRefreshLayout swipeRefreshLayout, TextView readTraceLabel) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.containerLayout = containerLayout;
        this.retryLayout = retryLayout;
        this.tagsLayout = tagsLayout;
        this.readTraceList = readTraceList;
        this.scrollContainer = scrollContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.readTraceLabel = readTraceLabel;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView makes the returned root the inflated layout
        // whatever attachToParent is. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFragmentBinding bind(View rootView) {
        // id is set before each lookup, so after a break it names the view that failed. For
        // example, if ll_tags is absent, the three lookups before it succeed and the exception
        // names ll_tags.
        int id;
        missingId: {
            id = R.id.btn_retry;
            Button retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.ll_retry;
            LinearLayout retryLayout = rootView.findViewById(id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.ll_tags;
            LinearLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view_read_trace;
            RecyclerView readTraceList = rootView.findViewById(id);
            if (readTraceList == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            NestedScrollView scrollContainer = rootView.findViewById(id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_read_trace_label;
            TextView readTraceLabel = rootView.findViewById(id);
            if (readTraceLabel == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. A layout whose root is not a
            // FrameLayout throws ClassCastException at this cast.
            return new HomeFragmentBinding((FrameLayout) rootView, retryButton, containerLayout,
                    retryLayout, tagsLayout, readTraceList, scrollContainer, swipeRefreshLayout,
                    readTraceLabel);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
