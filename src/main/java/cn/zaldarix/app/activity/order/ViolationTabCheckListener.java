/*
 * Maps the three radio tabs of the violation center to pages of its view pager and records the
 * chosen tab index in the static defaultTab.
 */
package cn.zaldarix.app.activity.order;

import android.widget.RadioGroup;

import cn.zaldarix.zhidao.R;

class ViolationTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ViolationCenterActivity activity;

    ViolationTabCheckListener(ViolationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown checked id changes neither defaultTab nor the page.
        switch (checkedId) {
            case R.id.radio_gc:
                ViolationCenterActivity.defaultTab = 0;
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.radio_dz:
                ViolationCenterActivity.defaultTab = 1;
                // With orderType 3 the tab index is used as the page directly; otherwise the
                // second and third tabs shift down one page, e.g. radio_cz opens page 1.
                if (3 == activity.orderType) {
                    activity.viewPager.setCurrentItem(1);
                } else {
                    activity.viewPager.setCurrentItem(0);
                }

                break;
            case R.id.radio_cz:
                ViolationCenterActivity.defaultTab = 2;
                if (3 == activity.orderType) {
                    activity.viewPager.setCurrentItem(2);
                } else {
                    activity.viewPager.setCurrentItem(1);
                }

                break;
        }
    }
}
