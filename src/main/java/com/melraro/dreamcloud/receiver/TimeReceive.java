/*
 * On each broadcast it receives, reads the current hour of day (0 to 23) and minute from Calendar
 * and stores them in the Time singleton.
 */
package com.melraro.dreamcloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melraro.dreamcloud.model.Time;

import java.util.Calendar;

public class TimeReceive extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Calendar c = Calendar.getInstance();
        Time.getInstance().setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }
}
