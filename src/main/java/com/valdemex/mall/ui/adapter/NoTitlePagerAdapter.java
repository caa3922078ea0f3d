package com.valdemex.mall.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdemex.core.adpater.MyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles.
 */
public class NoTitlePagerAdapter extends MyFragmentPagerAdapter {
    /** Page ids handed out so far: each adapter numbers its pages after the earlier adapters' pages. */
    private static long pages;
    private final long first;

    public NoTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
        first = pages;
        pages += fragments.size();
    }

    /**
     * The fragment manager keeps pages under their pager and id: new ids let a new adapter on the
     * same pager show its own fragments instead of the earlier ones.
     */
    @Override
    public long getItemId(int position) {
        return first + position;
    }
}
