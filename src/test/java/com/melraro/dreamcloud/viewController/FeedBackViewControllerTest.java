/*
 * Drives the feedback screen through its send button. With whitespace only, it must show the
 * empty-text toast, start no activity and stay open. With real text, it must start a chooser that
 * wraps an ACTION_SEND carrying that text, and the screen must finish.
 */
package com.melraro.dreamcloud.viewController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melraro.dreamcloud.R;
import com.melraro.dreamcloud.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackViewControllerTest
{
    @Test
    public void sendsTheMessageByMailOrAsksForOne()
    {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText message = (EditText) activity.findViewById(R.id.et_feedback);

        message.setText("   ");
        // The shared helper idles the looper, so the debouncing listener accepts the second click
        // below.
        MainViewControllerTest.click(activity.findViewById(R.id.btn_send));
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        message.setText("The alarm was too loud");
        MainViewControllerTest.click(activity.findViewById(R.id.btn_send));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("The alarm was too loud", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }
}
