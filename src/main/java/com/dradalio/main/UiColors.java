/*
 * Holds colour values and counters that the package shares, all set once in the static initializer
 * when the class is first loaded. Each colour field takes the result of DrawableFactory.makeColor,
 * called with a hex RGB value and three zero arguments. The counters and image ids are plain
 * static ints, so any class in the package can change them later.
 */
package com.dradalio.main;

import android.graphics.Color;

final class UiColors {
    protected static final int colorWhite;
    protected static final int colorGray;
    protected static final int colorOrange;
    protected static final int colorCream;
    protected static final int colorMuted;
    protected static final int colorLightGray;
    
    protected static int status;
    protected static int allTabInactiveImage;
    protected static int allTabActiveImage;
    protected static int retryCount;
    protected static int viewMode;
    protected static int myTabInactiveImage;
    protected static int myTabActiveImage;
    protected static int itemCount;

    static {
        DrawableFactory.makeColor(0xFF0000, 0, 0, 0);
        Color.argb(255, 255, 127, 0);
        DrawableFactory.makeColor(0x4C4C4C, 0, 0, 0);
        DrawableFactory.makeColor(0x4C4C4C, 0, 0, 0);
        // Colour fields are final, so they keep the value computed here for the life of the
        // process.
        colorWhite = DrawableFactory.makeColor(0xFFFFFF, 0, 0, 0);
        colorGray = DrawableFactory.makeColor(0xDDDDDD, 0, 0, 0);
        DrawableFactory.makeColor(0x777777, 0, 0, 0);
        colorOrange = DrawableFactory.makeColor(0xFF6600, 0, 0, 0);
        colorCream = DrawableFactory.makeColor(0xFFF8D2, 0, 0, 0);
        DrawableFactory.makeColor(0xFFE742, 0, 0, 0);
        colorMuted = DrawableFactory.makeColor(0xD48129, 0, 0, 0);
        colorLightGray = DrawableFactory.makeColor(0xF1F1F1, 0, 0, 0);
        DrawableFactory.makeColor(0xFF6600, 0, 0, 0);
        DrawableFactory.makeColor(0xF1F1F1, 0, 0, 0);
        // Counters and image ids start at zero; they are not final, so other classes in the
        // package may overwrite them.
        status = 0;
        allTabInactiveImage = 0;
        allTabActiveImage = 0;
        retryCount = 0;
        viewMode = 0;
        myTabInactiveImage = 0;
        myTabActiveImage = 0;
        itemCount = 0;
    }
}
