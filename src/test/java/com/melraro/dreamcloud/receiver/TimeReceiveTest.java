/*
 * Checks that a time-changed broadcast makes the app's receiver store the current hour and minute
 * in Time.
 */
package com.melraro.dreamcloud.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melraro.dreamcloud.model.Time;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeReceiveTest
{
    @Test
    public void timeSetBroadcastStoresTheCurrentTime()
    {
        // A clock cannot produce -1, so a matching stored value shows the receiver wrote it.
        Time.getInstance().setTime(-1, -1);
        Calendar before = Calendar.getInstance();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        Calendar after = Calendar.getInstance();
        int stored = Time.getInstance().getHour() * 60 + Time.getInstance().getMinute();
        // Either reading passes because the minute can roll over during the broadcast. For
        // example, 09:59 before and 10:00 after allow 599 or 600.
        assertTrue(stored == minuteOfDay(before) || stored == minuteOfDay(after));
    }

    private static int minuteOfDay(Calendar c)
    {
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
