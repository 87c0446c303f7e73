package com.lorleria.purebook.global.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m;

import e.c.b.a.e_2;

import java.util.List;

/**
 * Count, title and fragment all read the same list by index, so tab titles always line up with
 * their pages.
 */
public class TitledFragmentAdapter extends m {
    private final List<PagerTab> tabs;

    public TitledFragmentAdapter(FragmentManager fm, List<PagerTab> tabs) {
        super(fm);
        this.tabs = e_2.i(tabs);
    }

    @Override
    public int d() {
        return tabs.size();
    }

    @Override
    public CharSequence f(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment t(int position) {
        return tabs.get(position).getFragment();
    }
}
