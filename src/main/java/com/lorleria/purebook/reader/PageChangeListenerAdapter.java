/*
 * Abstract ViewPager.OnPageChangeListener with empty onPageScrolled and onPageScrollStateChanged,
 * leaving subclasses to implement only onPageSelected.
 */
package com.lorleria.purebook.reader;

import androidx.viewpager.widget.ViewPager;

public abstract class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
