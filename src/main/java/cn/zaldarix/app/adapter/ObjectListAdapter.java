/*
 * Generic ListView adapter that reuses row views through a holder of type E made by reflection.
 * For a new row it inflates layoutId, creates an E, lets the subclass find child views in initView
 * and stores the holder as the view's tag. Every call then hands the holder and the T at that
 * position to the subclass's bindData.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T, E> extends BaseAdapter {

    private List<T> items; // 数据
    private Context context; //上下文
    private int layoutId;  //H视图id
    private Class<E> itemClass;//保存的object class

    public ObjectListAdapter(List<T> items, Context context, Class<E> itemClass, int layoutId) {
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
        this.itemClass = itemClass;
    }

    @Override
    public int getCount() {
        // A null or empty list both count as zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = null;
        E viewHolder = null;
        // A new view and holder are made only when ListView offers no recycled view.
        if (convertView == null) {
            itemView = View.inflate(context, layoutId, null);
            try {
                // E needs a no-argument constructor that Class.newInstance can call; on failure
                // the exception is printed, the holder stays null, and the row is returned
                // untagged and unbound.
                viewHolder = createInstance(itemClass);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

            if (viewHolder != null) {
                initView(itemView, viewHolder);
                itemView.setTag(viewHolder);
            }


        } else {
            itemView = convertView;
            // The recycled view's tag is expected to be the E set when it was created; an untagged
            // view yields null and binding is skipped.
            viewHolder = (E)itemView.getTag();
        }
        T data = items.get(position);
        // Null only when holder creation failed, in which case the row keeps whatever it shows.
        if (viewHolder != null) {
            bindData(viewHolder, data);
        }
        return itemView;
    }

    /**
     * 创建实保存的对象的实例
     */
    public <T> T createInstance(Class<T> cls)
            throws IllegalAccessException,InstantiationException{
        // The method's own type parameter T shadows the class's T; it builds an instance of
        // whatever class is passed.
        return cls.newInstance();
    }


    /**
     * 初始化视图，查找子视图
     */
    protected abstract void initView(View itemView,E viewHolder);

    /**
     * 绑定数据
     */
    protected  abstract  void bindData(E itemView, T data);

}
