package com.valdemex.mall.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdemex.core.adpater.MyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles.
 */
public class NoTitlePagerAdapter extends MyFragmentPagerAdapter {
    public NoTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
