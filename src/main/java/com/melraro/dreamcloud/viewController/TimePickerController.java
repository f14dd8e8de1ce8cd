/*
 * Builds a two-wheel time picker with hours 00 to 23 and minutes in 5-minute steps, both wheels
 * wrapping around. Selection listeners store the chosen hour and minute in fields that getHour and
 * getMinute return. setDefautSelection maps a time back to wheel positions. onCreate also
 * registers an observer on a MainViewModel, which onDestroy removes, so onDestroy must follow
 * onCreate.
 */
package com.melraro.dreamcloud.viewController;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melraro.base.ViewController;
import com.melraro.base.ViewModelMgr;
import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.viewModel.MainViewModel;
import com.melraro.dreamcloud.widget.WheelView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class TimePickerController extends ViewController
{
    /**
     * This is the bound root layout that getView returns; the local variable named view in
     * onCreate shadows it.
     */
    @Bind(R.id.rl_root)
    RelativeLayout view;
    @Bind(R.id.timepicker_hour)
    WheelView timePicker_hour;
    @Bind(R.id.timepicker_minute)
    WheelView timePicker_minute;

    private MainViewModel mainViewModel;
    /**
     * Both fields start at 0 and change only in the wheel selection listeners.
     */
    private int hour;
    private int minute;

    @Override
    public View onCreate(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.popupwin_timepicker, container);
        ButterKnife.bind(this, view);

        mainViewModel = (MainViewModel) ViewModelMgr.getViewModel(MainViewModel.class, 0);
        mainViewModel.addObserver(mainViewModelObserver);

        timePicker_hour.setLabels(getHourLabels());
        timePicker_minute.setLabels(getMinuteLabels());

        timePicker_hour.setCycleEnable(true);
        timePicker_minute.setCycleEnable(true);
        timePicker_minute.setDivider(Color.parseColor("#00000000"), 0);
        timePicker_hour.setDivider(Color.parseColor("#00000000"), 0);

        // These are ARGB colors: unselected labels are white at alpha 0x4C, and the selected label
        // is opaque white.
        timePicker_hour.setLabelColor(0x4CFFFFFF);
        timePicker_hour.setLabelSelectColor(0xFFFFFFFF);
        timePicker_minute.setLabelColor(0x4CFFFFFF);
        timePicker_minute.setLabelSelectColor(0xFFFFFFFF);
        timePicker_hour.setOnWheelItemSelectedListener(new WheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                hour = position;
            }
        });

        timePicker_minute.setOnWheelItemSelectedListener(new WheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Minute positions are 5-minute steps, so position 7 gives minute 35.
                minute = position*5;
            }
        });

        return view;
    }

    public View getView()
    {
        return view;
    }

    public void setDefautSelection(int h, int m)
    {
        timePicker_hour.setSelection(h);
        // Integer division snaps down to the step below: m = 37 selects position 7, whose label is
        // 35.
        timePicker_minute.setSelection(m/5);
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }

    private ArrayList<String> getHourLabels()
    {
        ArrayList<String> mDatas = new ArrayList<String>();

        for (int i = 0 ; i < 24 ; i++)
        {
            // Pads the hour to two digits, giving 00 to 09 and then 10 to 23.
            String perString = i < 10 ? "0" : "";
            mDatas.add(perString + String.valueOf(i));
        }

        return mDatas;
    }

    private ArrayList<String> getMinuteLabels()
    {
        ArrayList<String> mDatas = new ArrayList<String>();

        for (int i = 0 ; i < 12 ; i++)
        {
            // Only the values 0 and 5 need a leading zero, which gives the labels 00, 05, 10 and
            // so on up to 55.
            String perString = i < 2 ? "0" : "";
            mDatas.add(perString + String.valueOf(i*5));
        }

        return mDatas;
    }

    private Observer mainViewModelObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {

        }
    };

    @Override
    public void onDestroy()
    {
        // Undoes the addObserver call from onCreate, which throws if onCreate never ran.
        mainViewModel.removeObserver(mainViewModelObserver);
        mainViewModel = null;
        ButterKnife.unbind(this);
    }
}
