/*
 * Shows a notice overlay driven by two boolean flags in the private "alarm" preferences. Both
 * flags default to true, so each notice can appear once. onCreate shows the set-alarm notice while
 * its flag is still set and then clears the flag. activeAlarmNoticeIfNeed does the same for the
 * active-alarm notice after changing the text. Tapping the button hides the overlay, and the
 * cleared flags keep either notice from returning.
 */
package com.melraro.dreamcloud.viewController;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.base.ViewController;
import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.util.TypeFaceUtil;

public class AlarmNoticeViewController extends ViewController
{

    private static final String PREFERENCE_NAME = "alarm";
    private static final String SET_ALARM_NOTICE = "SET_ALARM_NOTICE";
    private static final String ACTIVE_ALARM_NOTICE = "ACTIVE_ALARM_NOTICE";

    @Bind(R.id.rl_alarm_notice)
    RelativeLayout rl_root;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.button)
    TextView button;

    @Override
    public View onCreate(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.view_alarm_notice, container);

        ButterKnife.bind(this, view);

        notice.setTypeface(TypeFaceUtil.get50Hyqy(context));
        title.setTypeface(TypeFaceUtil.get60Hyqy(context));
        button.setTypeface(TypeFaceUtil.get70Hyqy(context));

        // A clickable overlay consumes touches on itself rather than letting them pass through.
        rl_root.setClickable(true);

        if (needSetAlarmNotice())
        {
            rl_root.setVisibility(View.VISIBLE);
            // The flag is cleared as soon as the notice is shown. On the next onCreate the overlay
            // therefore starts INVISIBLE, even if the button was never tapped.
            cancelSetAlarmNotice();
        }
        else
        {
            rl_root.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Must run after onCreate, since it uses the bound views. When its flag is already cleared it
     * hides the overlay, which also hides a set-alarm notice that onCreate made visible.
     */
    public void activeAlarmNoticeIfNeed()
    {
        if (needActiviceAlarmNotice())
        {
            rl_root.setVisibility(View.VISIBLE);
            notice.setText(R.string.active_natural_wake);
            cancelActiveAlarmNotice();
        }
        else
        {
            rl_root.setVisibility(View.INVISIBLE);
        }
    }

    private boolean needSetAlarmNotice()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SET_ALARM_NOTICE, true);
    }

    private boolean needActiviceAlarmNotice()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ACTIVE_ALARM_NOTICE, true);
    }

    private void cancelSetAlarmNotice()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sp = sharedPreferences.edit();
        sp.putBoolean(SET_ALARM_NOTICE, false);
        // commit writes synchronously, so the cleared flag is stored before the method returns.
        sp.commit();
    }

    private void cancelActiveAlarmNotice()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sp = sharedPreferences.edit();
        sp.putBoolean(ACTIVE_ALARM_NOTICE, false);
        sp.commit();
    }

    @OnClick(R.id.button)
    void onClickBtn()
    {
        rl_root.setVisibility(View.INVISIBLE);
    }
}
