/*
 * Shows the user guide as fragments supplied by GuideFragmentAdapter in a ViewPager, with three
 * dot images as a page indicator. A GuidePageChangeListener that holds this activity is attached
 * to the pager, and setDotImages sets the three dot images. In initView, reflection reads the
 * pager's private right-edge effect object into rightEdgeEffect.
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.widget.ImageView;

import cn.zaldarix.app.adapter.GuideFragmentAdapter;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.zhidao.R;

import java.lang.reflect.Field;

/**
 * 用户引导页面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Stays null if the reflection in initView fails.
     */
    EdgeEffectCompat rightEdgeEffect;
    private Field rightEdgeField;

    private ViewPager viewPager;
    private GuideFragmentAdapter pagerAdapter;

    private ImageView dot1, dot2, dot3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.viewpager);
        dot1 = (ImageView) findView(R.id.iv_1);
        dot2 = (ImageView) findView(R.id.iv_2);
        dot3 = (ImageView) findView(R.id.iv_3);

        // 通过反射获取ViewPager右侧边缘效果
        try {
            // getDeclaredField searches only the exact runtime class of the pager. If the layout
            // uses a ViewPager subclass, it throws NoSuchFieldException, which the catch below
            // absorbs.
            rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (rightEdgeField != null) {
                rightEdgeField.setAccessible(true);
                rightEdgeEffect = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.pagerAdapter = new GuideFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Each argument is an image resource, applied in order to the dots bound from iv_1, iv_2 and
     * iv_3.
     */
    void setDotImages(int one, int two, int three) {
        dot1.setImageResource(one);
        dot2.setImageResource(two);
        dot3.setImageResource(three);
    }
}
