package com.melraro.base;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Owns one view tree and receives the lifecycle of the activity (or controller) that hosts it.
 * DJBaseActivity builds the root controller by reflection, so subclasses keep a no-argument
 * constructor.
 */
public abstract class ViewController
{
    protected Context context;

    // Read by DJBaseActivity after inflate: the status bar is tinted in color when
    // isShowStatusBar is set.
    public int color;
    public boolean isShowStatusBar;

    public View inflate(Context context, ViewGroup container)
    {
        this.context = context;
        return onCreate(LayoutInflater.from(context), container);
    }

    public abstract View onCreate(LayoutInflater inflater, ViewGroup container);

    public void onStart()
    {
    }

    public void onRestart()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onStop()
    {
    }

    public void onDestroy()
    {
    }

    public void onNewIntent(Intent intent)
    {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    /**
     * Returns true to consume the back press and keep the screen open.
     */
    public boolean onBackPressed()
    {
        return false;
    }

    /**
     * The back key is tracked as Activity does, so its key-up reaches the host's onBackPressed.
     * Other keys are not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            event.startTracking();
            return true;
        }
        return false;
    }
}
