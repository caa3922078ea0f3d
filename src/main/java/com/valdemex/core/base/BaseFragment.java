/*
 * Gives subclasses a fixed setup order each time the fragment builds its view. context and
 * rootView are set first, so initViews, initData and initListeners can all use them.
 */
package com.valdemex.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base fragment: each new view is inflated from getLayoutId into rootView, then initViews,
 * initData and initListeners run.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every view creation, so it follows the current host activity.
        context = getActivity();
        // With attachToParent false the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(savedInstanceState);
        initData();
        initListeners();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListeners();
}
