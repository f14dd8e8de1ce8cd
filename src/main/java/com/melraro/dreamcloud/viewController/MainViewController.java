/*
 * Builds the main screen: the layout, the alarm notice placed in the root layout, and the time
 * picker held in a popup. The slide switch drives the rest. Opening it activates the notice if
 * needed and writes the picked time into the switch. Tapping it shows the popup at the bottom of
 * the screen. Dismissing the popup writes the newly picked time. The picker starts at the hour and
 * minute held in Time.
 */
package com.melraro.dreamcloud.viewController;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.base.ViewController;
import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.activity.FeedBackActivity;
import com.melraro.dreamcloud.model.Time;
import com.melraro.dreamcloud.widget.SlideSwitch;

import java.util.Locale;

/**
 * The natural-wake switch, with the alarm notice laid over it and the time picker in a popup.
 */
public class MainViewController extends ViewController
{
    @Bind(R.id.rl_main)
    RelativeLayout rl_root;
    @Bind(R.id.slide_switch)
    SlideSwitch slideSwitch;

    AlarmNoticeViewController alarmNotice;
    TimePickerController timePicker;
    PopupWindow timePickerWindow;

    @Override
    public View onCreate(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.activity_main, container);
        ButterKnife.bind(this, view);

        color = context.getResources().getColor(R.color.theme);
        isShowStatusBar = true;

        alarmNotice = new AlarmNoticeViewController();
        // This needs rl_root, so it must come after ButterKnife.bind.
        alarmNotice.inflate(context, rl_root);

        timePicker = new TimePickerController();
        // The picker is inflated with no container; its view becomes the popup's content below.
        timePicker.inflate(context, null);
        timePicker.setDefautSelection(Time.getInstance().getHour(), Time.getInstance().getMinute());

        // The popup fills the width and wraps the picker's height. Any dismissal calls
        // showWakeTime, so the switch's text follows the picker's current value.
        timePickerWindow = new PopupWindow(timePicker.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePickerWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showWakeTime();
            }
        });

        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onOpen() {
                alarmNotice.activeAlarmNoticeIfNeed();
                showWakeTime();
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
                timePickerWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
            }
        });

        return view;
    }

    /**
     * The timer text of the switch shows the time picked, as "HH:mm".
     */
    private void showWakeTime()
    {
        // Locale.US keeps the digits ASCII; hour 7 and minute 5 give "07:05".
        slideSwitch.setTimerClock(String.format(Locale.US, "%02d:%02d", timePicker.getHour(), timePicker.getMinute()));
    }

    @OnClick(R.id.feedback)
    void onClickFeedback()
    {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public void onDestroy()
    {
        // The picker is created and owned by this controller, so it is passed the host's destroy.
        timePicker.onDestroy();
    }
}
