/* Stand-in for MPAndroidChart's ColorTemplate: two palettes of slice colours. */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xFF42A5F5, 0xFFFFCA28, 0xFF66BB6A, 0xFFEF5350, 0xFFAB47BC};

    public static final int[] JOYFUL_COLORS = {0xFFEF5350, 0xFF26A69A, 0xFFFFA726, 0xFF5C6BC0, 0xFF9CCC65};
}
