/*
 * Keeps one placeholder and one error drawable for the whole process, both loaded from the same
 * resource by init; the private constructor prevents instances.
 */
package com.player.supertoys.project.util.fresco;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.player.supertoys.project.R;

public class Drawables {
    public static Drawable sPlaceholderDrawable;
    public static Drawable sErrorDrawable;

    /**
     * Repeated calls leave already loaded drawables untouched.
     */
    public static void init(Resources resources) {
        if (sPlaceholderDrawable == null) {
            sPlaceholderDrawable = resources.getDrawable(R.drawable.toy_loading);
        }
        if (sErrorDrawable == null) {
            sErrorDrawable = resources.getDrawable(R.drawable.toy_loading);
        }
    }

    private Drawables() {
    }
}
