/*
 * Shows a feedback box. On send it trims the text and rejects empty text with a toast. Otherwise
 * it offers the text as the body of a plain-text send intent through a chooser, then finishes the
 * host activity. onCreate also sets the status-bar colour for the host.
 */
package com.melraro.dreamcloud.viewController;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melraro.base.ViewController;
import com.melraro.dreamcloud.R;

/**
 * A message box whose text is handed to the phone's mail app.
 */
public class FeedBackViewController extends ViewController
{
    @Bind(R.id.et_feedback)
    EditText message;

    @Override
    public View onCreate(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.view_feedback, container);
        ButterKnife.bind(this, view);

        color = context.getResources().getColor(R.color.theme);
        isShowStatusBar = true;

        return view;
    }

    @OnClick(R.id.btn_send)
    void onClickSend()
    {
        // Trimming makes whitespace-only input count as empty, so "   " gets the toast.
        String text = message.getText().toString().trim();
        if (text.length() == 0)
        {
            Toast.makeText(context, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The cast below requires context to be an Activity. Finishing right after starting the
        // chooser closes the feedback screen while the chooser is shown.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_chooser)));

        ((Activity) context).finish();
    }
}
