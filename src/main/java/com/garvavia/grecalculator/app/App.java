/*
 * Application subclass that, at process start, initializes the Mobile Ads SDK with the app id from
 * string resources and then stores itself in the static instance field.
 */
package com.garvavia.grecalculator.app;

import android.app.Application;

import com.garvavia.grecalculator.R;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    public static App instance;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        instance = this;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final App getInstance() {
            App app = App.instance;
            if (app != null) {
                return app;
            }
            // getInstance throws Kotlin's UninitializedPropertyAccessException when onCreate has
            // not yet assigned instance.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }
}
