/*
 * Holds the views of one card-number row: the number text, the selection CheckBox and the
 * clickable RelativeLayout. The constructor binds them with ButterKnife, which fills these
 * package-visible fields through the matching $$ViewBinder class.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class CardListItemAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final CardListItemAdapter adapter;

    @Bind(R.id.card_number)
    TextView card_number;

    @Bind(R.id.card_choose)
    CheckBox checkbox;

    @Bind(R.id.itemRl)
    RelativeLayout itemRl;
    public CardListItemAdapter$ItemViewHolder(final CardListItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
