package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the Glide image loader (served only as an Android archive): loads a drawable
 * resource into an ImageView directly, with no caching, decoding threads or network.
 */
public final class Glide {
    private final Context context;
    private int resourceId;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        // Sets the drawable at once; Glide loads asynchronously.
        view.setImageDrawable(context.getDrawable(resourceId));
    }
}
