/*
 * Connects MainViewController to its views. bind sets the root layout and the slide switch from
 * the layout by id and sends clicks on the feedback view to onClickFeedback. unbind nulls those
 * two fields but leaves the click listener in place.
 */
package com.melraro.dreamcloud.viewController;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melraro.dreamcloud.R;

public class MainViewController$$ViewBinder<T extends MainViewController> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_root'");
    target.rl_root = finder.castView(view, R.id.rl_main, "field 'rl_root'");
    view = finder.findRequiredView(source, R.id.slide_switch, "field 'slideSwitch'");
    target.slideSwitch = finder.castView(view, R.id.slide_switch, "field 'slideSwitch'");
    view = finder.findRequiredView(source, R.id.feedback, "method 'onClickFeedback'");
    // The debouncing listener takes the next click only after the main looper has run, so a quick
    // double tap calls onClickFeedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_root = null;
    target.slideSwitch = null;
  }
}
