/*
 * Lets the user pick a city from a list sorted by CityComparator, with a letter side bar for
 * jumping through it and a header that holds a current-city row and a grid container. initView
 * binds the views, creates the empty city list, builds the header and adapter, then starts two
 * loads: the full city list and the hot cities. Each load uses its CacheStore entry if
 * CacheStore.isValid accepts it with the limit 1440. Otherwise it requests the server with its own
 * callback. Cached data is posted to CitiesHandler with what 1 for the city list and 0 for hot
 * cities. The handler also receives message 3 300 ms after setup.
 */
package cn.zaldarix.app.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.util.CacheEntry;
import lib.common.util.CacheStore;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.CityComparator;
import cn.zaldarix.app.adapter.CityListAdapter;
import cn.zaldarix.app.bean.City;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.letterIndex4ListView.SideBar;
import cn.zaldarix.zhidao.R;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 */
public class CitiesActivity extends BaseActivity {
    /**
     * Used as the log tag for the cache messages below.
     */
    static final Object TAG2 = CitiesActivity.class.getSimpleName();
    private Toolbar toolbar;
    GridLayout gridContainer;

    RelativeLayout currentCityLayout;
    TextView cityTextView;


    List<City> cities;
    ListView listView;

    /**
     * Created during field initialization, so every message sent from initView onward reaches this
     * one handler instance.
     */
    Handler handler = new CitiesHandler(this);

    BDLocation location;
    LoadingDialog cacheManager;
    /**
     * Set to 0 just before message 3 is queued, and set to 0 again on every resume.
     */
    int loadState = 0;

    CityListAdapter cityAdapter;

    private cn.zaldarix.app.views.letterIndex4ListView.SideBar sideBar;
    CityComparator cityComparator;
    private cn.zaldarix.app.views.letterIndex4ListView.LetterIndexManager letterIndexManager;


    private TextView dialogView;
    CacheStore cityCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cities;
    }

    @Override
    public void initView() {
        bindViews();
        cities = new ArrayList<City>();
        setupViews();

        // The cache must exist before both loads below, because each one reads its entry from it.
        cityCache = new CacheStore(this);
        loadCachedCities();// 读取缓存
        loadCities();

    }

    private void loadCities() {
        CacheEntry cacheEntry = cityCache.get(ApiUrls.HOT_CITIES);
        // If the cached hot-city entry fails the 1440 check, the server is asked for fresh data.
        // Otherwise the cached data goes to the handler as message 0, the code that tells hot
        // cities apart from the full list (1).
        if (!CacheStore.isValid(cacheEntry, 1440)) {
            RequestHelper.request(this, HttpRequest.HttpMethod.POST, ApiUrls.HOT_CITIES, null, new CitiesCallback(this));
        } else {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = cacheEntry.data;
            handler.sendMessage(message);
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadState = 0;
    }

    /**
     * 加载城市列表,缓存可用时直接使用缓存
     */
    private void loadCachedCities() {
        CacheEntry cacheEntry = cityCache.get(ApiUrls.CITY_LIST);
        if (!CacheStore.isValid(cacheEntry, 1440)) {
            Logger.log(TAG2, "缓存不存在或者缓存超时,缓存不可用");
            // The loading dialog is shown only on the network path. Cached data is handed straight
            // to the handler without it.
            cacheManager.show();
            RequestHelper.request(this, HttpRequest.HttpMethod.POST, ApiUrls.CITY_LIST, null, new CitiesRequestCallback(this));
        } else {
            Logger.log(TAG2, "获取缓存数据,刷新城市列表");
            Message message = Message.obtain();
            message.what = 1;//获取缓存数据成功
            message.obj = cacheEntry.data;
            handler.sendMessage(message);
        }
    }

    private void setupViews() {
        // 设置Toolbar
        ToolbarHelper.setupBackToolbar(this,toolbar, R.string.selectCity);

        letterIndexManager = cn.zaldarix.app.views.letterIndex4ListView.LetterIndexManager.getInstance();
        cityComparator = new CityComparator();

        sideBar.setTextView(dialogView);//设置textview
        sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(this));

        View view = View.inflate(getApplicationContext(), R.layout.header_city, null); // 添加头
        cityTextView = (TextView) findViewIn(view, R.id.tv_city);
        currentCityLayout = (RelativeLayout) findViewIn(view, R.id.rl_current_city);

        gridContainer = (GridLayout) findViewIn(view, R.id.gl_container);
        loadState = 0;
        // Message 3 is delayed by 300 ms, so the handler processes it only after initView has
        // returned and both loads have been started.
        handler.sendEmptyMessageDelayed(3, 300);

        // The header is added before setAdapter. Older ListView versions throw if a header view is
        // added after an adapter has been set.
        listView.addHeaderView(view);

        listView.setOnItemClickListener(new CityItemClickListener(this));

        // The list is empty at this point. Cities arrive later through the handler, which sorts
        // them with the same comparator, and are shown through this same adapter.
        Collections.sort(cities, cityComparator);
        // The adapter wraps the same list object as the field cities, so changes made to that list
        // show up once the adapter is notified.
        cityAdapter = new CityListAdapter(this, cities);
        listView.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
    }

    private void bindViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        sideBar = (cn.zaldarix.app.views.letterIndex4ListView.SideBar) findView(R.id.sidebar);
        listView = (ListView) findView(R.id.listview_cities);
        dialogView = (TextView) findView(R.id.dialog);
        // The loading dialog is created here, before loadCachedCities calls show() on it. If
        // bindViews ran later, that call would throw.
        cacheManager = new LoadingDialog(this);
    }

}
