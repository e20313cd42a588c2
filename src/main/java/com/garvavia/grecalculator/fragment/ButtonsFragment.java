/*
 * Fragment that only inflates the buttons layout, without attaching it to its container, and adds
 * no behaviour; its view-cache map is emptied when the view is destroyed.
 */
package com.garvavia.grecalculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvavia.grecalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonsFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws through Kotlin's not-null parameter check before inflate is
        // reached.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_buttons, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated does nothing beyond this null check on the view.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public void clearCachedViews() {
        HashMap viewCache = this.viewCache;
        // Clearing is skipped when the map was never created.
        if (viewCache != null) viewCache.clear();
    }

}
