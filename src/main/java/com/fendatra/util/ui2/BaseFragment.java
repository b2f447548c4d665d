/*
 * Fragment base that runs the ActivityHooks sequence from onCreateView: initFields, getLayoutId,
 * optional inflation with the shared typefaces applied, setupViews, then loadData. context holds
 * the attaching activity and is cleared in onDestroy. When getLayoutId returns 0, rootView stays
 * null, so findViewById would throw a NullPointerException.
 */
package com.fendatra.util.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendatra.app.FendatraApplication;
import com.fendatra.util.font.TypefaceApplier;
import com.fendatra.util.font.ViewTypefaceResolver;

public abstract class BaseFragment extends Fragment implements ActivityHooks {

    public Context context;
    protected View rootView;

    public final View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected ViewTypefaceResolver getTypefaceResolver() {
        return FendatraApplication.getSharedSettings().getTypefaceResolver();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the inflater's context when onAttach has not set one.
        if (context == null) {
            context = inflater.getContext();
        }
        initFields(savedInstanceState);
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(layoutId, container, false);
            try {
                TypefaceApplier.applyTo(rootView, getTypefaceResolver());
            } catch (Exception ignored) {
            }
        }
        setupViews(savedInstanceState);
        loadData(savedInstanceState);
        // With layout id 0 this returns null, leaving the fragment without a view.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }
}
