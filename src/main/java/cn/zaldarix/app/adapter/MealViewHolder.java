/*
 * Binds one meal_item row to a MealBean and turns a tap on the row into a call to the adapter's
 * OnItemClickListener.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.bean.MealBean;
import cn.zaldarix.zhidao.R;

class MealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    final MealAdapter adapter;
    TextView titleView;
    TextView dateView;

    public MealViewHolder(MealAdapter adapter,View itemView){
        super(itemView);
        this.adapter = adapter;
        // The whole row is the click target, not just one of its text views.
        itemView.setOnClickListener(this);
       titleView =  (TextView)itemView.findViewById(R.id.tv_title);
        dateView =  (TextView)itemView.findViewById(R.id.tv_date);
    }

    public void  bind(int position){
        MealBean mealBean  = adapter.meals.get(position);
        titleView.setText(mealBean.campaginName);
        // The time limit is shown after a fixed label prefix in the date view.
        dateView.setText("活动时间："+mealBean.timeLimit);;
    }

    @Override
    public void onClick(View view) {

        if(adapter.listener != null){
            // getLayoutPosition gives the row's position in the current layout, which is passed on
            // along with the clicked row view.
            adapter.listener.onItemClick(view, getLayoutPosition());
        }
    }
}
