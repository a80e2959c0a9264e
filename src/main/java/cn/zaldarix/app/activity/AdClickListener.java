/*
 * Opens the URL tied to the currently shown banner page with an ACTION_VIEW intent when a banner
 * image is tapped.
 */
package cn.zaldarix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lib.common.util.StringUtils;

class AdClickListener implements View.OnClickListener {
    final AdsPagerAdapter adapter;

    AdClickListener(AdsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the URL list is null or empty or the current page's URL is blank;
        // the page index has to be within the URL list.
        if (adapter.activity.adUrlList != null && adapter.activity.adUrlList.size() > 0 && !StringUtils.isEmpty(adapter.activity.adUrlList.get(adapter.activity.pageIndex))) {
            Uri uri = Uri.parse(adapter.activity.adUrlList.get(adapter.activity.pageIndex));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            adapter.activity.startActivity(intent);
        }
    }
}
