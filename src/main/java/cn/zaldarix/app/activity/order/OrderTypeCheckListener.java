/*
 * Maps the checked order-type radio button to the static OrdersManageActivity.orderType, moves the
 * indicator back to the first page and refreshes that page's fragment.
 */
package cn.zaldarix.app.activity.order;

import android.widget.RadioGroup;

import cn.zaldarix.zhidao.R;

class OrderTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    OrderTypeCheckListener(OrdersManageActivity activity) {
        this.activity = activity;
    }

    final OrdersManageActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio_gc sets 3, radio_dz sets 1 and radio_cz sets 2; any other id keeps the previous
        // type.
        switch (checkedId) {
            case R.id.radio_gc:
                OrdersManageActivity.orderType = 3;
                break;
            case R.id.radio_dz:
                OrdersManageActivity.orderType = 1;
                break;
            case R.id.radio_cz:
                OrdersManageActivity.orderType = 2;
                break;
        }
        activity.indicator.setCurrentItem(0);

        // The refresh is skipped while selectedIndex is -1, even though the indicator has already
        // moved.
        if (activity.selectedIndex != -1)
            activity.refreshFragment(0);
    }

}
