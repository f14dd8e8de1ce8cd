/*
 * Inflates the time picker controller under Robolectric, sets a starting time, then drags its hour
 * and minute wheels with synthetic touches and checks the selected values. The drag helper and the
 * assertions share the controller's wheels.
 */
package com.melraro.dreamcloud.viewController;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melraro.dreamcloud.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimePickerControllerTest
{
    /**
     * Drags the wheel vertically by rows (positive: down) and releases it.
     */
    static void drag(WheelView wheel, float rows)
    {
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // One row is taken as a fifth of the measured height.
        float row = wheel.getMeasuredHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // The move stops at 60% of the distance; the release then lands on the full distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + rows * row * 0.6f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 + rows * row, 0));
    }

    @Test
    public void wheelsPickHourAndMinuteInFiveMinuteSteps()
    {
        TimePickerController picker = new TimePickerController();
        picker.inflate(RuntimeEnvironment.getApplication(), null);

        picker.setDefautSelection(7, 37);
        assertEquals(7, picker.getHour());
        // 37 is reported as 35, the five-minute step below it.
        assertEquals(35, picker.getMinute());

        drag(picker.timePicker_minute, -1);
        assertEquals(40, picker.getMinute());
        // A 0.3-row drag leaves 40, so a short drag falls back to the current row.
        drag(picker.timePicker_minute, 0.3f);
        assertEquals(40, picker.getMinute());

        // With cycling, the label before "00" is the last one.
        picker.setDefautSelection(0, 0);
        drag(picker.timePicker_hour, 1);
        drag(picker.timePicker_minute, 1);
        // Dragging down one row from 0 wraps to 23 and 55.
        assertEquals(23, picker.getHour());
        assertEquals(55, picker.getMinute());
        // Dragging up two rows from 23 wraps past 0 to 1.
        drag(picker.timePicker_hour, -2);
        assertEquals(1, picker.getHour());

        picker.onDestroy();
    }
}
