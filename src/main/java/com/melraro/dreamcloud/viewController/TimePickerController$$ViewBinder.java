/*
 * Assigns TimePickerController's two wheel fields and its root layout field from views found by id
 * in the inflated layout, and clears them again on unbind.
 */
package com.melraro.dreamcloud.viewController;

import android.view.View;

import butterknife.ButterKnife;

import com.melraro.dreamcloud.R;

public class TimePickerController$$ViewBinder<T extends TimePickerController> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timepicker_hour, "field 'timePicker_hour'");
    target.timePicker_hour = finder.castView(view, R.id.timepicker_hour, "field 'timePicker_hour'");
    view = finder.findRequiredView(source, R.id.timepicker_minute, "field 'timePicker_minute'");
    target.timePicker_minute = finder.castView(view, R.id.timepicker_minute, "field 'timePicker_minute'");
    // The rl_root view is stored in the field named view, which is what getView returns.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'view'");
    target.view = finder.castView(view, R.id.rl_root, "field 'view'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views once the controller is unbound.
    target.timePicker_hour = null;
    target.timePicker_minute = null;
    target.view = null;
  }
}
