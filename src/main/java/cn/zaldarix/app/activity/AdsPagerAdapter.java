/*
 * Feeds the activity's prebuilt ad ImageViews to a ViewPager, one page per view, and makes each
 * page open its ad link when tapped.
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class AdsPagerAdapter extends PagerAdapter {
    final HomeActivity activity;

    AdsPagerAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.adImages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = (ImageView) activity.adImages.get(position);
        container.addView(view);

        // A new listener is attached each time the page is instantiated; when tapped it uses the
        // activity's current page index, not this position.
        view.setOnClickListener(new AdClickListener(this));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
