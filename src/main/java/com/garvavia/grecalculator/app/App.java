package com.garvavia.grecalculator.app;

import a.d.b.a.a.j;

import com.garvavia.grecalculator.R;

public final class App extends e.r.b {
    public static App instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Stores the instance only after the ad SDK setup, so anything reading getInstance during that
     * setup finds no instance yet.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        j.a(this, getString(R.string.admob_app_id));
        instance = this;
    }

    public static final class Companion {
        public Companion(f.n.c.d_2 marker) {
        }

        /**
         * Fails instead of returning null when called before onCreate has run.
         */
        public final App getInstance() {
            App app = App.instance;
            if (app != null) {
                return app;
            }
            f.n.c.f_2.b("instance");
            throw null;
        }
    }
}
