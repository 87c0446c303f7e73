package com.lorleria.purebook.global.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m;

import e.c.b.a.e_2;

import java.util.List;

/**
 * One page per list entry, in list order. t throws IndexOutOfBoundsException for a position
 * outside 0 to size minus 1.
 */
public class FragmentListAdapter extends m {
    private final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = e_2.i(fragments);
    }

    @Override
    public int d() {
        return fragments.size();
    }

    @Override
    public Fragment t(int position) {
        return fragments.get(position);
    }
}
