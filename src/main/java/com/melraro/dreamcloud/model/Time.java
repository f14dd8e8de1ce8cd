package com.melraro.dreamcloud.model;

import java.util.Calendar;

/**
 * The current local hour and minute: read from the clock when first used, then kept up to date
 * by TimeReceive when the time or time zone changes.
 */
public class Time
{
    private static final Time instance = new Time();

    private int hour;
    private int minute;

    private Time()
    {
        Calendar c = Calendar.getInstance();
        setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public static Time getInstance()
    {
        return instance;
    }

    public synchronized void setTime(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    public synchronized int getHour()
    {
        return hour;
    }

    public synchronized int getMinute()
    {
        return minute;
    }
}
