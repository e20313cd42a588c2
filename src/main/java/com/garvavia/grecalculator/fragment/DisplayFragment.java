/*
 * Fragment that inflates the display layout without attaching it to its container; it adds no
 * listeners or state beyond a view-cache map, which onDestroyView empties.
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

public final class DisplayFragment extends Fragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws through Kotlin's not-null parameter check before inflate is
        // reached.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_display, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    public void clearCachedViews() {
        HashMap viewCache = this.viewCache;
        // Clearing is skipped when the map was never created.
        if (viewCache != null) viewCache.clear();
    }
}
