/*
 * Pairs a page title with its fragment for TitledFragmentAdapter; both are set only by the
 * constructor.
 */
package com.lorleria.purebook.global.pager;

import androidx.fragment.app.Fragment;

public class PagerTab {
    private String title;
    private Fragment fragment;

    public PagerTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
