/*
 * Binds CardListActivity's views and click handlers from the card-list layout in the ButterKnife
 * ViewBinder form. bind looks up each required view by id, casts it into the matching field and
 * attaches debounced listeners that call onSearch, onRepeat and onBack. unbind sets the view
 * fields back to null.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.zhidao.R;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ViewBinder<T> {
  /**
   * Source is the activity or view the Finder searches. Every lookup is required, so a missing id
   * makes bind fail at once with the quoted description instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_department_name, "field 'department_name'");
    target.department_name = finder.castView(view, R.id.card_department_name, "field 'department_name'");
    view = finder.findRequiredView(source, R.id.card_search, "field 'mSearch' and method 'onSearch'");
    target.mSearch = finder.castView(view, R.id.card_search, "field 'mSearch'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs onSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.card_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.card_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.card_search_view, "field 'card_search_view'");
    target.card_search_view = finder.castView(view, R.id.card_search_view, "field 'card_search_view'");
    view = finder.findRequiredView(source, R.id.card_list_ground, "field 'mGround'");
    target.mGround = finder.castView(view, R.id.card_list_ground, "field 'mGround'");
    view = finder.findRequiredView(source, R.id.card_list_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.card_list_tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.card_list_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.card_list_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.card_list_repeat, "field 'mRepeat' and method 'onRepeat'");
    target.mRepeat = finder.castView(view, R.id.card_list_repeat, "field 'mRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRepeat();
      }
    });
    // The back view has no field; it is found only so the onBack listener can be attached.
    view = finder.findRequiredView(source, R.id.card_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.department_name = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.card_search_view = null;
    target.mGround = null;
    target.mTip = null;
    target.mIcon = null;
    target.mRepeat = null;
  }
}
