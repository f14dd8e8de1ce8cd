/*
 * Hosts a screen whose layout and behavior live in a ViewController. A subclass names the
 * controller class, and onCreate builds that controller by reflection, inflates its view and
 * applies its status-bar settings. Each later Activity callback is then forwarded to the
 * controller, which is the state the methods share. Every forwarder checks the controller for
 * null, because onDestroy clears it. Resume and pause also report page time to Umeng analytics.
 */
package com.melraro.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public abstract class DJBaseActivity extends Activity {
    private SystemBarTintManager tintManager;
    private ViewController rootViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            Class<ViewController> aClass = onGetViewControllerClass();
            // newInstance needs an accessible no-argument constructor. Both reflection failures
            // become a RuntimeException, so a bad controller class stops the Activity during
            // creation.
            rootViewController = aClass.newInstance();

        } catch (InstantiationException e)
        {
            throw new RuntimeException("view controller new instance error");
        } catch (IllegalAccessException e)
        {
            throw new RuntimeException("view controller new instance error");
        }

        View view = rootViewController.inflate(this, null);

        // Reads the controller's color and isShowStatusBar only after inflate has run on that
        // controller.
        initWindow(rootViewController.color);

        setContentView(view);
    }

    @TargetApi(19)
    private void initWindow(int color)
    {
        // Translucent status bars exist only from API 19. Below that level, or when the
        // controller's isShowStatusBar is false, the window is left unchanged and tintManager
        // stays null.
        if (rootViewController.isShowStatusBar && Build.VERSION.SDK_INT >= 19)
        {
            Window window= getWindow();
            // The translucent flag lets content draw under the status bar, and the tint manager
            // then paints the given color in that area.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (rootViewController != null)
        {
            rootViewController.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (rootViewController != null)
        {
            rootViewController.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both analytics calls sit behind the same null check as the ones in onPause, so the page
        // start and page end reports are made under the same condition.
        if (rootViewController != null)
        {
            rootViewController.onResume();

            MobclickAgent.onPageStart("com.melraro.app"); //统计页面
            MobclickAgent.onResume(this);       //统计时长
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (rootViewController != null)
        {
            rootViewController.onPause();

            MobclickAgent.onPageEnd("com.melraro.app");//保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
            MobclickAgent.onPause(this);        //统计时长
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (rootViewController != null)
        {
            rootViewController.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (rootViewController != null)
        {
            rootViewController.onDestroy();
            // Clearing the field turns every later forwarded callback into a no-op.
            rootViewController = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (rootViewController != null)
        {
            rootViewController.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller returns true when it has consumed the back press. Otherwise, or when
        // there is no controller, the default Activity back handling runs.
        if (rootViewController == null || !rootViewController.onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (rootViewController != null)
        {
            // Key handling is left to the controller, and its return value tells the system
            // whether the event was consumed.
            return rootViewController.onKeyDown(keyCode, event);
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (rootViewController != null)
        {
            rootViewController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Subclasses return the controller class to instantiate. It must be a concrete ViewController
     * with a no-argument constructor.
     */
    public abstract Class<ViewController> onGetViewControllerClass();
}
