/*
 * Backs a ListView of cities grouped by initial, reusing rows through a CityViewHolder kept in the
 * view tag. A section is the character code of a city's first initial letter. A row shows the
 * letter header only when getPositionForSection finds it as the first city with that letter, so
 * each group must be contiguous to get one header.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.zaldarix.app.bean.City;
import cn.zaldarix.zhidao.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private List<City> cities =null;
    private Context context;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public int getCount() {
        return this.cities.size();
    }
    public Object getItem(int position) {
        return cities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        final City city = cities.get(position);
        CityViewHolder holder = null;
        if(convertView !=null){
            // Reused rows carry the holder saved in their tag when first inflated, which skips the
            // findViewById calls.
            holder = (CityViewHolder)convertView.getTag();
        }else{
            holder = new CityViewHolder();
            // Inflated with no parent, so layout params from the list are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city1, null);
            holder.cityText= (TextView) convertView.findViewById(R.id.tv_city);
            holder.catalogText= (TextView) convertView.findViewById(R.id.tv_catlog);
            convertView.setTag(holder);
        }
        int section = getSectionForPosition(position);
        // For Anqing, Beijing, Baoding, the section of Baoding is B, and the first B is position
        // 1. So Beijing's row shows the B header and Baoding's hides it.
        if(position == getPositionForSection(section)){
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(city.initial);
        }else{
            holder.catalogText.setVisibility(View.GONE);
        }
        holder.cityText.setText(cities.get(position).cityName);
        return convertView;
    }


    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first index whose upper-cased initial starts with the upper-cased section character, or -1
     * if none does. This is a linear scan on every call.
     */
    public int getPositionForSection(int section) {
        for (int i = 0;i< getCount();i++) {
            // Both sides are upper-cased, so a lower-case initial still matches its upper-case
            // section.
            String initial = cities.get(i).initial.toUpperCase();
            char firstChar = initial.charAt(0);
            if(firstChar == Character.toUpperCase(section)){
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // The section is the raw char code of the first initial, so an empty initial throws
        // StringIndexOutOfBoundsException.
        return cities.get(position).initial.charAt(0);
    }
}
