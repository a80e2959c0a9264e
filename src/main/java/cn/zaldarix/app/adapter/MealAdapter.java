/*
 * Shows MealBean campaigns in a RecyclerView, one meal_item row each, and forwards row clicks to
 * an optional OnItemClickListener. Callers fill the list from getMeals; MealViewHolder reads both
 * that list and the listener through its adapter reference.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.MealBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class MealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    List<MealBean> meals;

    /**
     * May be null; MealViewHolder checks it before reporting a click.
     */
    OnItemClickListener listener;

    public MealAdapter(Context context ,OnItemClickListener listener) {
        this.context = context;
        this.listener  = listener;
        this.meals = new ArrayList<MealBean>();
    }


    /**
     * Returns the live backing list, so edits show only after the RecyclerView is notified.
     */
    public List<MealBean> getMeals() {
        return meals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.meal_item, parent, false);
        MealViewHolder mealViewHolder  = new MealViewHolder(this,itemView);
        return mealViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Only MealViewHolder rows are bound; other holder types are skipped.
        if( viewHolder instanceof MealViewHolder){
            ((MealViewHolder)viewHolder).bind(position);
        }

    }

    @Override
    public int getItemCount() {
        return meals.size();
    }
}
