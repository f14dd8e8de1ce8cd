package com.melraro.dreamcloud.util;

import android.content.Context;

public class DensityUtil
{
    /**
     * The size in pixels of dp density-independent pixels on this screen, rounded.
     */
    public static int getCalculatingValue(Context context, int dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
