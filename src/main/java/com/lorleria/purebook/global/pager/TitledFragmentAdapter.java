/*
 * Pager adapter with one page per PagerTab, in list order, taking each page's fragment and its
 * title from the same tab.
 */
package com.lorleria.purebook.global.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.base.Preconditions;

import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {
    private final List<PagerTab> tabs;

    public TitledFragmentAdapter(FragmentManager fm, List<PagerTab> tabs) {
        super(fm);
        // A null list fails here with NullPointerException; the list itself is kept rather than
        // copied, so getCount follows its current size.
        this.tabs = Preconditions.checkNotNull(tabs);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }
}
