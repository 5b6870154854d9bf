/*
 * Base for the SDK dialogs: onCreateView looks up the layout named by the subclass through
 * XxUtils.addRInfo, inflates it and calls initView on it before returning it. onAttach keeps the
 * activity as mContext for subclasses.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.DataReportUtils;

/**
 * A dialog whose view is the layout named by getLayoutId(), set up by initView.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId has to name an existing layout, since addRInfo gives 0 for an unknown name.
        View view = inflater.inflate(XxUtils.addRInfo("layout", getLayoutId()), container, false);
        initView(view);
        return view;
    }

    public abstract String getLayoutId();

    public abstract void initView(View view);

    /**
     * Reports id once, when view is first laid out.
     */
    protected void addViewInflateFinishReport(final View view, final String id) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the report fire on the first layout pass only,
                // not on each later relayout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DataReportUtils.getDefault().onIntervalReport(id);
            }
        });
    }
}
