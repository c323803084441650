/*
 * The @GlideModule annotation lets Glide's annotation processor build the app's Glide setup from
 * this class. registerComponents adds nothing, so Glide's default components apply.
 */
package com.caltazo.ssp.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class PlaydiatorGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // No custom components are registered.
    }
}
