/*
 * Builds Typeface objects from three font files in the app's assets through the application
 * instance's AssetManager. Each call creates a new Typeface, nothing is cached, and no method
 * applies the font to a view.
 */
package com.quadeza.playa.utils;

import android.graphics.Typeface;

import com.quadeza.playa.application.PlayaApplication;

public class FontUtil {

    /**
     * Loads the typefaces bundled in the app's assets
     */
    public static Typeface setRegularFont() {
        return Typeface.createFromAsset(PlayaApplication.getInstance().getAssets(), "fonts/bradhitc.TTF");
    }

    public static Typeface setBoldFont() {
        return Typeface.createFromAsset(PlayaApplication.getInstance().getAssets(), "fonts/bradley_hand_bold.ttf");
    }

    public static Typeface setCentaurRegularFont() {
        return Typeface.createFromAsset(PlayaApplication.getInstance().getAssets(), "fonts/centaur.TTF");
    }
}
