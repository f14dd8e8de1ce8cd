/*
 * Connects AlarmNoticeViewController's four view fields to views found by id in the inflated
 * layout, and routes button clicks to onClickBtn. ButterKnife.bind invokes bind, and
 * ButterKnife.unbind invokes unbind.
 */
package com.melraro.dreamcloud.viewController;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.dreamcloud.R;

public class AlarmNoticeViewController$$ViewBinder<T extends AlarmNoticeViewController> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.rl_alarm_notice, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_alarm_notice, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClickBtn'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The debouncing listener drops clicks that arrive too soon after an accepted one, so a quick
    // double tap runs onClickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views when the controller is unbound.
    target.rl_root = null;
    target.notice = null;
    target.title = null;
    target.button = null;
  }
}
