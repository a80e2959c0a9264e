/*
 * Fills the three view fields of a card-number row holder and clears them on unbind. Each view is
 * looked up by id as a required view and cast to the field's type, and the lookup fails, quoting
 * the description string, if either step fails.
 */
package cn.zaldarix.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class CardListItemAdapter$ItemViewHolder$$ViewBinder<T extends CardListItemAdapter$ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
    target.card_number = finder.castView(view, R.id.card_number, "field 'card_number'");
    // The CheckBox with id card_choose goes into the field named checkbox.
    view = finder.findRequiredView(source, R.id.card_choose, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.card_choose, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.itemRl, "field 'itemRl'");
    target.itemRl = finder.castView(view, R.id.itemRl, "field 'itemRl'");
  }

  @Override public void unbind(T target) {
    target.card_number = null;
    target.checkbox = null;
    target.itemRl = null;
  }
}
