/*
 * Holds typed references to the header of a novel download report: the novel name and the total,
 * succeeded and failed chapter counts. inflate creates the layout without attaching it, adds it to
 * the parent if asked, and then passes it to bind. bind looks up each required view in turn and
 * throws on the first one that is absent.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

public final class DownloadReportHeaderBinding {
    private final ConstraintLayout rootView;

    public final TextView failedCountText;

    public final TextView novelNameText;

    public final TextView succeededCountText;

    public final TextView totalText;

    private DownloadReportHeaderBinding(ConstraintLayout rootView, TextView failedCountText,
            TextView succeededCountText, TextView totalText, TextView novelNameText) {
        this.rootView = rootView;
        this.failedCountText = failedCountText;
        this.succeededCountText = succeededCountText;
        this.totalText = totalText;
        this.novelNameText = novelNameText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DownloadReportHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView means the returned root is always the
        // inflated layout, never the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_recycler_novel_download_report_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DownloadReportHeaderBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a break out of the labelled block it
        // still holds the ID that failed. For example, if tv_chapters_total is missing, the two
        // earlier lookups succeed and the exception names tv_chapters_total.
        int id;
        missingId: {
            id = R.id.tv_chapters_failed_count;
            TextView failedCountText = rootView.findViewById(id);
            if (failedCountText == null) {
                break missingId;
            }

            id = R.id.tv_chapters_succeeded_count;
            TextView succeededCountText = rootView.findViewById(id);
            if (succeededCountText == null) {
                break missingId;
            }

            id = R.id.tv_chapters_total;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.tv_novel_name;
            TextView novelNameText = rootView.findViewById(id);
            if (novelNameText == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast requires the layout root to be
            // a ConstraintLayout.
            return new DownloadReportHeaderBinding((ConstraintLayout) rootView, failedCountText,
                    succeededCountText, totalText, novelNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
