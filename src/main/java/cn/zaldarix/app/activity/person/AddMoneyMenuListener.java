/*
 * Handles toolbar menu clicks on the add-money screen. Choosing the detail action opens the
 * recharge log screen.
 */
package cn.zaldarix.app.activity.person;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.zaldarix.zhidao.R;

class AddMoneyMenuListener implements Toolbar.OnMenuItemClickListener {
    final AccountAddMoneyActivity activity;

    AddMoneyMenuListener(AccountAddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_add_money_detail:
            activity.openActivity(RechargeLogActivity.class);
            break;
        }
        // Returning true marks every click as handled, including item ids that match no case.
        return true;
    }
}
