/*
 * Shows a list of cards to pick from and reports the pick over EventBus. onCreate binds the views,
 * reads the extras, wires the RecyclerView and search view, then loadData hides the list and
 * background and sends the card request with a CardListCallback that holds this activity.
 * parseCards replaces the adapter rows from a JSON response and marks the previously chosen card.
 * showEmpty and showNetworkError reuse the background panel for the empty and failed states. A
 * tapped row's CardInfo is posted on the bus and the screen closes.
 */
package cn.zaldarix.app.activity.enterprise;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.CardListItemAdapter;
import cn.zaldarix.app.adapter.OnItemClickListener;
import cn.zaldarix.app.bean.CardInfo;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.views.SearchView;
import cn.zaldarix.zhidao.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

/**
 * 卡号选择界面
 **/

public class CardListActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.card_search_view)
    SearchView card_search_view;// 搜索视图
    @Bind(R.id.card_department_name)
    TextView department_name;// 部门名称
    @Bind(R.id.card_search)
    TextView mSearch;
    @Bind(R.id.card_recyclerview)
    RecyclerView mRecyclerView; // 列表
    @Bind(R.id.card_list_ground)
    PercentRelativeLayout mGround; // 背景视图
    @Bind(R.id.card_list_tip)
    TextView mTip;
    @Bind(R.id.card_list_icon)
    ImageView mIcon;
    @Bind(R.id.card_list_repeat)
    MaterialRippleLayout mRepeat;
    private String cardId; // 选择的卡号id
    String cardNum;

    private String deptName;// 从上级界面获取的部门名称
    private List<CardInfo> cardList; // 卡号列表
    private CardListItemAdapter adapter; // 适配器
    private LinearLayoutManager layoutManager;

    private int selectedIndex = -1; // 选择的position

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readIntent();
        setupViews();
        loadData();
    }

    /**
     * cardId starts at "1", but any extras bundle replaces it, with "" when choosedCardId is
     * absent. Without extras, deptName stays null and the department label shows no text.
     */
    private void readIntent() {
        cardId = "1";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            cardId = b.getString("choosedCardId", "");
            deptName = b.getString("deptName", "未知");

        }
    }

    private void setupViews() {
        department_name.setText(deptName);  // 部门
        // selectedIndex is still -1 here, so no row is marked until parseCards runs.
        adapter = new CardListItemAdapter(this, this, selectedIndex);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        card_search_view.setOnQueryTextListener(new CardListSearchListener(this));
    }

    /**
     * The retry button also calls this. The list is reset and both the list and the background
     * panel are hidden before the new request starts.
     */
    private void loadData() {
        cardList = new ArrayList<>();
        setGroupVisible(View.GONE);
        setListVisible(View.GONE);
        loadCards(0);
    }

    void loadCards(final int lastSelectedPos) {
        Map<String, String> params = new HashMap<>();
        // The department id sent is fixed. cardNum is added only when it holds text, so an unset
        // or empty cardNum sends no cardNum parameter.
        params.put("deptId", "110");
        if (!StringUtils.isEmpty(cardNum)) params.put("cardNum", cardNum);

        NetHelper.request(this, ApiUrls.CARD_LIST, params, new CardListCallback(this, lastSelectedPos));
    }

    /**
     * If the response parses to null or an empty array, the adapter's old rows are cleared and
     * selectedIndex stays -1.
     */
    void parseCards(String response, int lastSelectedPos) {
        cardList = JsonUtils.fromJson(response, CardInfo[].class);
        selectedIndex = -1;
        if (null != cardList && cardList.size() > 0) {
            // A card is marked only when its cardId equals the chosen one and lastSelectedPos is
            // 0. For example, chosen "7" found at index 2 gives selectedIndex 2, but the same list
            // with lastSelectedPos 1 leaves it at -1.
            for (CardInfo p : cardList)
                if (p.cardId.equals(cardId) && lastSelectedPos == 0) {
                    selectedIndex = cardList.indexOf(p);
                    break;
                }
            // Clearing before appending replaces the rows, so a reload does not stack the new
            // cards under the old ones.
            adapter.clearCards();
            adapter.appendCards(cardList);
            adapter.setSelectedPosition(selectedIndex);
        } else {
            adapter.clearCards();
        }
    }

    void showEmpty(String content) {
        // The retry button is hidden for an empty result and shown for a network error, so only a
        // failure offers a reload.
        mRepeat.setVisibility(View.GONE);
        setGroupVisible(View.VISIBLE);
        mTip.setText(content);
        mIcon.setImageResource(R.drawable.noorder);
    }


    final void setGroupVisible(int visible) {
        mGround.setVisibility(visible);
    }

    void setListVisible(int visible) {
        mRecyclerView.setVisibility(visible);
    }


    final void showNetworkError() {
        setGroupVisible(View.VISIBLE);
        mRepeat.setVisibility(View.VISIBLE);
        mTip.setText("艾玛，信号不好，上不了网了...");
        mIcon.setImageResource(R.drawable.no_net_info);
    }


    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes cardList, which must be the same list last handed to the adapter. The posted
        // CardInfo reaches bus subscribers such as EnterpriseApplyActivity.onEventMainThread,
        // which shows its card number.
        adapter.setSelectedPosition(pos);
        CardInfo p = cardList.get(pos);
        EventBus.getDefault().post(p);
        onBack();
    }

    @OnClick(R.id.card_search)
    void onSearch() {
        card_search_view.show();
    }

    @OnClick(R.id.card_list_repeat)
    public void onRepeat() {
        loadData();
    }

    @OnClick(R.id.card_back)
    void onBack() {
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    @Override
    protected void onDestroy() {
        // Fields are nulled before the superclass teardown, so the finished activity keeps no view
        // references.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
