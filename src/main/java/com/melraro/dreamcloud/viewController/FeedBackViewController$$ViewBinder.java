/*
 * Connects FeedBackViewController to its inflated views: bind sets the message field from the
 * layout and sends send-button clicks to onClickSend, and unbind clears the field.
 */
package com.melraro.dreamcloud.viewController;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.dreamcloud.R;

public class FeedBackViewController$$ViewBinder<T extends FeedBackViewController> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'message'");
    target.message = finder.castView(view, R.id.et_feedback, "field 'message'");
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override public void unbind(T target) {
    target.message = null;
  }
}
