/*
 * Loads fonts from the app's assets and caches each one by name in a static map, so every later
 * call for that name returns the same Typeface object.
 */
package com.melraro.dreamcloud.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts from assets/fonts, each loaded once.
 */
public class TypeFaceUtil
{
    private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface get50Hyqy(Context context)
    {
        return get(context, "50Hyqy");
    }

    public static Typeface get60Hyqy(Context context)
    {
        return get(context, "60Hyqy");
    }

    public static Typeface get70Hyqy(Context context)
    {
        return get(context, "70Hyqy");
    }

    public static Typeface getLabrador(Context context)
    {
        return get(context, "Labrador");
    }

    /**
     * Synchronized so the lookup and the store run as one step; a name maps to the asset path
     * fonts/<name>.ttf, so "Labrador" reads fonts/Labrador.ttf.
     */
    private static synchronized Typeface get(Context context, String name)
    {
        Typeface typeface = typefaces.get(name);
        if (typeface == null)
        {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
