/*
 * Lets the user pick a city to switch to. initView binds the views, shows the current city in a
 * header row and creates the cache. Each onResume starts CityCacheLoadTask, which ends in
 * parseCityList with cached or downloaded JSON. parseCityList refills cities and calls
 * setupListView, which attaches the header once, wires the side bar and the item listeners, sorts
 * the list and sets a new adapter. The helper listener classes read the package-private fields
 * cities, listView, cityAdapter and cache.
 */
package cn.zaldarix.app.activity.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.adapter.CityListAdapter;
import cn.zaldarix.app.adapter.CityComparator;
import cn.zaldarix.app.bean.City;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.SideBar;
import cn.zaldarix.zhidao.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.common.util.CacheStore;
import lib.common.util.Logger;

public class CityListActivity extends BaseActivity {

	/**
	 * The list behind cityAdapter, refilled in place by parseCityList; its size bounds the valid
	 * click positions.
	 */
	List<City> cities = new ArrayList<>();
	ListView listView;
	private TextView dialogText; // 弹出的字母提示
	private SideBar sideBar;
	private View headerView;
	private TextView currentCityText;
	CityListAdapter cityAdapter;
	private Toolbar toolbar;
	private CityComparator cityComparator;

	/**
	 * Created in initView, read by CityCacheLoadTask and written by CityLoadCallback.
	 */
	CacheStore cache;
	static final Object TAG = "CityListActivity";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_city_list;
	}

	@Override
	public void initView() {
		findViews();
		cityComparator = new CityComparator();
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.change_city);
		// currentCity may be null before any city has been chosen; the header then shows empty
		// text.
		if (MyApplication.currentCity != null) {
			currentCityText.setText(MyApplication.currentCity.cityName);
		} else {
			currentCityText.setText("");
		}
		cache = new CacheStore(getApplicationContext());

	}

	private void setupListView() {

		sideBar.setTextView(dialogText);
		// setupListView runs after every successful parse, including one on each resume, so the
		// header is added only when none is present.
		if (listView.getHeaderViewsCount() == 0) listView.addHeaderView(headerView);
		sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));
		listView.setOnItemClickListener(new CityItemClickListener(this));

		// 对城市列表排序
		Collections.sort(cities, cityComparator);
		cityAdapter = new CityListAdapter(this, cities);
		listView.setAdapter(cityAdapter);
	}

	private void findViews() {
		toolbar = (Toolbar) findView(R.id.toolbar);
		listView = (ListView) findView(R.id.listview);
		dialogText = (TextView) findView(R.id.tv_dialog);
		sideBar = (SideBar) findView(R.id.sidebar);
		headerView = View.inflate(getApplicationContext(),
				R.layout.item_city_head, null);
		currentCityText = (TextView) headerView
				.findViewById(R.id.tv_current_city);
	}

	@Override
	public void widgetClick(View v) {
	}

	private void loadCityList() {
		new CityCacheLoadTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the screen checks the one-day cache again.
		loadCityList();
	}

	/**
	 * Expects a JSON array of City. A null or empty result leaves the shown list unchanged. The
	 * view is set up after the copy, so the sort sees the new cities and cityAdapter exists when it
	 * is notified.
	 */
	void parseCityList(String result) {
		List<City> cityList = new Gson().fromJson(result,
				new CityListTypeToken(this).getType());
		if (cityList != null && cityList.size() > 0) {
			CityListActivity.this.cities.clear();
			CityListActivity.this.cities.addAll(cityList);
			setupListView();
			cityAdapter.notifyDataSetChanged();
		}

		Logger.log(this, "cities length :" + CityListActivity.this.cities.size());
	}
}
