/*
 * Holds the presenter and forwards loading state to the host activity, so a fragment and its
 * screen share one loading dialog.
 */
package com.jiubaisoft.library.base.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages that talk to the backend: the presenter is made in onCreate, before
 * onCreateView uses it.
 */
public abstract class BaseFragment<P> extends Fragment {
    protected P mPresenter;

    protected abstract P binPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = binPresenter();
    }

    public void showMessage(String msg) {
        // getContext is null once the fragment is detached, for example when a reply arrives after
        // the user has left; the toast is then dropped.
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressbar(boolean show) {
        // Hosts that are not a BaseActivity get no dialog.
        if (getActivity() instanceof BaseActivity) ((BaseActivity<?>) getActivity()).showProgressbar(show);
    }
}
