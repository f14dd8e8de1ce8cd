/*
 * Checks under Robolectric how DJBaseActivity hosts a controller and how ViewModelMgr caches
 * models. The feedback screen is used to check that the status bar is tinted and that back closes
 * the screen. A recording controller logs each lifecycle call into a shared list and consumes
 * back; the list is then compared with the expected order. A last check covers cache identity by
 * class and id.
 */
package com.melraro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melraro.dreamcloud.activity.FeedBackActivity;
import com.melraro.dreamcloud.viewModel.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DJBaseActivityTest
{
    /**
     * This list is static because the host creates the controller by reflection and cannot pass it
     * a list. The test that reads it clears it first.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class KeepOpenController extends ViewController
    {
        @Override
        public View onCreate(LayoutInflater inflater, ViewGroup container)
        {
            // A bare layout leaves isShowStatusBar false, so the host should not tint the status
            // bar.
            return new FrameLayout(context);
        }

        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("newIntent"); }

        @Override
        public boolean onBackPressed()
        {
            calls.add("back");
            // Consuming the press must keep the activity open.
            return true;
        }
    }

    public static class KeepOpenActivity extends DJBaseActivity
    {
        @Override
        public Class onGetViewControllerClass()
        {
            return KeepOpenController.class;
        }
    }

    /**
     * Sends a key-down and then a key-up. onKeyDown only starts tracking the back key, and the
     * back action runs on the key-up.
     */
    private static void pressBack(DJBaseActivity activity)
    {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean statusBarTinted(DJBaseActivity activity)
    {
        // Tinting is detected through the translucent-status window flag.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    @Test
    public void tintsForItsControllerAndBackClosesTheScreen()
    {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertTrue(statusBarTinted(activity));

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controllerGetsLifecycleAndCanKeepTheScreenOpen()
    {
        calls.clear();
        ActivityController<KeepOpenActivity> controller = Robolectric.buildActivity(KeepOpenActivity.class).setup();
        KeepOpenActivity activity = controller.get();
        assertFalse(statusBarTinted(activity));

        pressBack(activity);
        assertFalse(activity.isFinishing());

        // The second onNewIntent comes after destroy and must not reach the controller, so
        // "newIntent" appears once in the list.
        activity.onNewIntent(new Intent());
        controller.pause().stop().destroy();
        activity.onNewIntent(new Intent());
        // onRestart is absent because the activity is never stopped and then started again.
        assertEquals(Arrays.asList("start", "resume", "back", "newIntent", "pause", "stop", "destroy"), calls);
    }

    @Test
    public void viewModelMgrKeepsOneInstancePerClassAndId()
    {
        ViewModel first = ViewModelMgr.getViewModel(MainViewModel.class, 0);
        // The same class and id return the cached object; id 1 is a separate key with its own
        // model.
        assertSame(first, ViewModelMgr.getViewModel(MainViewModel.class, 0));
        assertNotSame(first, ViewModelMgr.getViewModel(MainViewModel.class, 1));
    }
}
