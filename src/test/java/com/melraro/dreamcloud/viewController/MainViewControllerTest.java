/*
 * Runs MainActivity under Robolectric and drives its slide switch with synthetic touches;
 * animations finish by advancing the main looper. One test walks the whole screen: dismissing the
 * notice, the feedback link, opening the switch, the popup picker and its effect on the timer
 * text, and a dismissed notice staying hidden in a new activity. The others check that a tiny drag
 * does not open the switch, that an open switch survives saved state, that a tap lifted elsewhere
 * does not block later slides, and that a cancelled drag still settles.
 */
package com.melraro.dreamcloud.viewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.activity.FeedBackActivity;
import com.melraro.dreamcloud.activity.MainActivity;
import com.melraro.dreamcloud.model.Time;
import com.melraro.dreamcloud.widget.SlideSwitch;
import com.melraro.dreamcloud.widget.WheelView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainViewControllerTest
{
    /**
     * Touches the switch at fromX, moves to toX and lifts there; a tap when both are the same.
     */
    private static void touch(SlideSwitch slide, float fromX, float toX)
    {
        touch(slide, fromX, toX, MotionEvent.ACTION_UP);
    }

    /**
     * Touches the switch at fromX, moves to toX and ends the gesture there with endAction.
     */
    private static void touch(SlideSwitch slide, float fromX, float toX, int endAction)
    {
        // The switch is drawn on screen before a finger can reach it; drawing sets its thumb's bounds.
        slide.draw(new Canvas(Bitmap.createBitmap(slide.getWidth(), slide.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Only x varies between gestures; y stays 50 for every event.
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        // A tap sends no move, so down and up land at the same point.
        if (toX != fromX)
        {
            slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 50, 0));
        }
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, endAction, toX, 50, 0));
    }

    private static void waitForAnimation()
    {
        // 600 ms of looper time lets the slide animation finish before the switch's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Clicks through ButterKnife's debouncing listener, which takes the next click only after the
     * main looper has run.
     */
    static void click(View view)
    {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String timerText(SlideSwitch slide) throws Exception
    {
        // The text set by setTimerClock is checked through the switch's private open_text field.
        Field openText = SlideSwitch.class.getDeclaredField("open_text");
        openText.setAccessible(true);
        return (String) openText.get(slide);
    }

    @Test
    public void startShowsTheNoticeTheSwitchAndTheTimePicker() throws Exception
    {
        // Setting Time before setup gives the picker a known start; with 7:37 the switch is
        // expected to show 07:35 once opened.
        Time.getInstance().setTime(7, 37);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SlideSwitch slide = (SlideSwitch) activity.findViewById(R.id.slide_switch);
        View notice = activity.findViewById(R.id.rl_alarm_notice);

        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice's own button hides it.
        click(activity.findViewById(R.id.button));
        assertEquals(View.INVISIBLE, notice.getVisibility());

        click(activity.findViewById(R.id.feedback));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A drag from near the left edge to three quarters of the width. The switch counts as open
        // only after the animation has run, as the next two asserts show.
        touch(slide, 20, slide.getWidth() * 3 / 4);
        assertFalse(slide.isOpen());
        waitForAnimation();
        assertTrue(slide.isOpen());
        // Opening the switch brought the notice back showing the active natural-wake text.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.active_natural_wake), ((TextView) activity.findViewById(R.id.notice)).getText().toString());
        assertEquals("07:35", timerText(slide));

        // A tap in the middle of the switch shows the picker popup.
        touch(slide, slide.getWidth() / 2, slide.getWidth() / 2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // After the minute wheel is dragged with step 1 and the popup is dismissed, the timer text
        // is expected to change from 07:35 to 07:30.
        TimePickerControllerTest.drag((WheelView) popup.getContentView().findViewById(R.id.timepicker_minute), 1);
        popup.dismiss();
        assertEquals("07:30", timerText(slide));

        // Closing and reopening after the notice was shown once must leave it hidden.
        slide.setState(false);
        slide.setState(true);
        assertEquals(View.INVISIBLE, notice.getVisibility());

        // A new MainActivity after the first is destroyed must also keep the notice hidden, so
        // this choice outlives the activity.
        controller.pause().stop().destroy();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, second.findViewById(R.id.rl_alarm_notice).getVisibility());
    }

    @Test
    public void switchIgnoresTinyDragsAndKeepsItsStateAcrossRestore()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SlideSwitch slide = (SlideSwitch) controller.get().findViewById(R.id.slide_switch);

        // A 3-pixel move is too small to open the switch.
        touch(slide, 20, 23);
        waitForAnimation();
        assertFalse(slide.isOpen());

        touch(slide, 20, slide.getWidth() * 3 / 4);
        waitForAnimation();
        assertTrue(slide.isOpen());

        Bundle state = new Bundle();
        // The open state travels through the saved Bundle into a new activity set up with it.
        controller.saveInstanceState(state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertTrue(((SlideSwitch) restored.findViewById(R.id.slide_switch)).isOpen());
    }

    @Test
    public void switchSlidesAgainAfterATapLiftedOffTheTextAndSettlesWhenADragIsCancelled()
    {
        SlideSwitch slide = (SlideSwitch) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.slide_switch);
        int width = slide.getWidth();
        // Opens the switch first, so the next gestures start from the open state.
        touch(slide, 20, width * 3 / 4);
        waitForAnimation();

        // The timer text is touched and the finger is lifted over the thumb: no tap, and the thumb still slides.
        touch(slide, width / 2, width - 10);
        waitForAnimation();
        // A drag from the right end back to the left must still close the switch afterwards.
        touch(slide, width - 20, 20);
        waitForAnimation();
        assertFalse(slide.isOpen());

        // A parent that takes the gesture mid-drag cancels it; the thumb still settles at an end.
        touch(slide, 20, width * 3 / 4, MotionEvent.ACTION_CANCEL);
        // Cancelled at three quarters of the width, the drag still leaves the switch open.
        waitForAnimation();
        assertTrue(slide.isOpen());
    }
}
