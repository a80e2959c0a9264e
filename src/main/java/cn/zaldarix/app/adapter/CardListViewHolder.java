/*
 * Bare row holder for CardListItemAdapter that stores only its view and a reference to that
 * adapter.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardListViewHolder extends RecyclerView.ViewHolder {
    final   CardListItemAdapter adapter;
    public CardListViewHolder(CardListItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }



}
