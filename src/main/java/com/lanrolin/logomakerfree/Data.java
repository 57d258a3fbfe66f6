package com.lanrolin.logomakerfree;

/**
 * The pictures and fonts that the editor's lists offer: drawable ids for the backgrounds, logos,
 * shapes and text gradients, and asset paths for the fonts.
 */
public class Data {
    /**
     * A list cell's position indexes these arrays directly: the tests tap cell 1 and expect
     * backgrounds[1] on the canvas.
     */
    public static int[] backgrounds = {R.drawable.background1, R.drawable.background2, R.drawable.background3};
    public static int[] logos = {R.drawable.logo1, R.drawable.logo2, R.drawable.logo3};
    public static int[] shapes = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3};
    public static int[] gradients = {R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3};
    /**
     * Paths are relative to the app's assets folder, not drawable ids like the arrays above.
     */
    public static String[] fonts = {"fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf"};
}
