/*
 * Runs a product search screen. Keywords kept in a Realm history table are loaded newest-first
 * into a tag cloud, and a submitted keyword switches the screen from the history panel to a sort
 * bar and a two-column result grid. A new keyword, whether confirmed from the edit box or
 * keyboard, picked from a history tag or passed in the intent, goes through submitSearch, which
 * resets page, sort and coupon filter and then calls requestSearch. requestSearch throttles on a
 * shared timestamp, builds a signed form POST from the screen's current fields and hands the
 * response to searchCallback. Sort buttons, the coupon switch and load-more change pageIndex,
 * sortMode or onlyCoupon and request again, while onDestroy drops any pending search, cancels
 * async history writes and closes the Realm.
 */
package com.jalrolor.tjknwm.main.activity;

import app.api.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolor.core.CoreApplication;
import com.jalrolor.core.bean.HistoryBean;
import com.jalrolor.core.bean.WareBean;
import com.jalrolor.core.bean.wxy.SearchBean;
import com.jalrolor.core.view.button.SwitchButton;
import com.jalrolor.core.view.recycler.EasyRefreshLayout;
import com.jalrolor.jpkwt.R;
import com.jalrolor.tjknwm.main.adapter.SearchAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.net.callback.json.SearchCallback;
import app.db.store.HistoryRepo;
import app.db.store.ClearTableTransaction;
import app.util.AppUtils;
import app.common.kit.view.widget.CustomLoadMoreView;
import app.view.span.DrawableSpan;
import app.ui.listener.SearchResultCallback;
import app.text.LayoutHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnTouchListener,
        TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemChildClickListener,
        EasyRefreshLayout.OnRefreshListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Icons for the price and sales buttons, picked by setSortIcon through index 0, 1 or 2. Index
     * 2 is the starting state set in initData and restored by submitSearch.
     */
    public static int[]  sortIcons = {R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};

    @BindView(R.id.search_back) public ImageView mBack;
    @BindView(R.id.search_icon) public ImageView searchIcon;
    @BindView(R.id.search_edit_view) public EditText mEditText;
    @BindView(R.id.search_btn) public TextView mSearchBtn;
    @BindView(R.id.search_layout_history) public LinearLayout mHistoryLayout;
    @BindView(R.id.search_history_text) public TextView mHistoryText;
    @BindView(R.id.search_history_clear) public TextView mHistoryClear;
    @BindView(R.id.history_flow_layout) public TagFlowLayout mFlowLayout;

    @BindView(R.id.search_refresh_layout) public EasyRefreshLayout mRefreshLayout;
    @BindView(R.id.search_recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.search_layout_sort) public LinearLayout mSortLayout;
    @BindView(R.id.search_sort_group) public RadioGroup mGroup;
    @BindView(R.id.search_sort_a) public RadioButton mRadioBtna;
    @BindView(R.id.search_sort_b) public RadioButton mRadioBtnb;
    @BindView(R.id.search_sort_c) public RadioButton mRadioBtnc;
    @BindView(R.id.search_sort_text) public TextView mSortText;
    @BindView(R.id.search_coupon_switch) public SwitchButton mSwitchBtn;
    @BindView(R.id.base_activity_move_top) public ImageView moveTop;

    /**
     * The empty view is inflated in initData and reused for every result state shown through
     * showEmptyImage.
     */
    public View emptyView;
    public View footerView;
    /**
     * Owns the Realm instance and the two async transaction handles that onDestroy cancels before
     * closing it.
     */
    public HistoryRepo dbManager;
    /**
     * Backing list of historyAdapter, newest keyword first. Clearing history empties it in place,
     * so the adapter keeps the same list.
     */
    public List<String> historyKeywords;
    public HistoryTagAdapter historyAdapter;
    /**
     * Stays null until setSearchResults assigns it, and onItemChildClick indexes it by adapter
     * position.
     */
    public List<SearchBean> searchResults;
    public SearchAdapter searchAdapter;
    public InputMethodManager inputMethodManager;

    /**
     * Page number sent as pageNum, starting at 1. Each new search, sort change or filter change
     * resets it to 1, and only onLoadMore increments it.
     */
    public int pageIndex = 1;
    /**
     * Sort code that requestSearch maps to a sort parameter. The code here sets only 40 (default),
     * 20/21 (price) and 10/11 (sales).
     */
    public int sortMode = 40;
    public boolean onlyCoupon = false;
    /**
     * Empty until the first successful submitSearch. Before then onLoadMore only advances the page
     * and never requests.
     */
    public String keyword = "";
    public static long lastSearchTime = 0;
    /**
     * Bound once to this instance, so removeCallbacks can match the exact Runnable posted by the
     * throttle.
     */
    public Runnable pendingSearch = this::requestSearch;

    @Override
    public void initDimens() {
        super.initDimens();
        dbManager = new HistoryRepo();
        historyKeywords = new ArrayList<>();
        inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 按时间倒序读取搜索历史
        Realm realm = dbManager.realm;
        // Sorting by the date field descending puts the most recent keyword first. The subList
        // from 0 to size copies the whole result into a plain list.
        RealmResults<HistoryBean> results = realm.where(HistoryBean.class).findAll().sort("date", Sort.DESCENDING);
        List<HistoryBean> beans = results.subList(0, results.size());
        if(beans!=null && beans.size()>0){
            for(HistoryBean bean : beans){
                historyKeywords.add(bean.getKeyword());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        historyAdapter = new HistoryTagAdapter(historyKeywords);
        mFlowLayout.setAdapter(historyAdapter);

        // Pull-to-refresh and the adapter's own load-more are both turned off here. Paging comes
        // from the refresh layout's onLoadMore callback instead.
        searchAdapter = new SearchAdapter(R.layout.layout_recycler_list, searchResults);
        searchAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        searchAdapter.isFirstOnly(true);
        searchAdapter.setOnItemChildClickListener(this);
        searchAdapter.setHeaderAndEmpty(true);
        searchAdapter.setEmptyView(emptyView);
        mRefreshLayout.setEnablePullToRefresh(false); // 关闭下拉刷新
        searchAdapter.setEnableLoadMore(false);
        searchAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(searchAdapter);

        // 传入的事件对象
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);

        // A keyword passed by the caller fills the box with the cursor at its end and searches at
        // once. An empty extra is ignored and leaves the history panel showing.
        if(getIntent().hasExtra("keyword")){
            String keyword = getIntent().getStringExtra("keyword");
            if(!TextUtils.isEmpty(keyword)){
                mEditText.setText(keyword);
                mEditText.setSelection(keyword.length());
                submitSearch();
            }
        }

        mEditText.requestFocus();
    }

    @Override
    public void checkClipboard() {
    }

    @Override
    public void initData() {
        // Sizes are derived from iconSize. For example, with iconSize 90 the back button is 90
        // square with 30 padding, and the search icon is 30 square.
        int size = iconSize;
        int padding = size / 3;
        RelativeLayout.LayoutParams bParams = LayoutHelper.relativeParams(size, size, RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(bParams);
        mBack.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size / 3, size / 3);
        iconParams.setMargins(0, 0, 15, 0);
        searchIcon.setLayoutParams(iconParams);
        searchIcon.setImageResource(R.mipmap.search_gray);

        // The edit box takes half the screen width, leaving room for the back button and search
        // text.
        int lw = (screenWidth / 2);
        LinearLayout.LayoutParams editViewParams = new LinearLayout.LayoutParams(lw, LinearLayout.LayoutParams.WRAP_CONTENT);
        mEditText.setLayoutParams(editViewParams);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnEditorActionListener(this);

        mSearchBtn.setText("搜索");

        // The placeholder "[icon]" is six characters, so the span over 0..6 replaces exactly it
        // with a 40 by 40 drawable and leaves the two spaces before the label.
        SpannableString ss = new SpannableString("[icon]  历史搜索");
        Drawable historyIcon = getResources().getDrawable(R.mipmap.history);
        historyIcon.setBounds(0, 0, 40, 40);
        ss.setSpan(new DrawableSpan(historyIcon, DynamicDrawableSpan.ALIGN_BASELINE),
                0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mHistoryText.setText(ss);

        mHistoryClear.setText("清空");

        mFlowLayout.setOnTagClickListener(this);

        // The three radio buttons share one params object: height is 0.7 of iconSize and the side
        // margins are half of it.
        int gs = size / 2;
        int gh = (int)(size*0.7);
        RadioGroup.LayoutParams rParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, gh);
        rParams.setMargins(gs, 0, gs, 0);

        mRadioBtna.setLayoutParams(rParams);
        mRadioBtna.setText("综合");
        // Tags hold each button's sort state for onTouch: -1 for the default button, and 2 for
        // price and sales, matching the neutral icon set just after.
        mRadioBtna.setTag(-1);
        mRadioBtna.setOnTouchListener(this);

        mRadioBtnb.setLayoutParams(rParams);
        mRadioBtnb.setText("价格");
        mRadioBtnb.setTag(2);
        mRadioBtnb.setOnTouchListener(this);
        setSortIcon(mRadioBtnb, 2);

        mRadioBtnc.setLayoutParams(rParams);
        mRadioBtnc.setText("销量");
        mRadioBtnc.setTag(2);
        mRadioBtnc.setOnTouchListener(this);
        setSortIcon(mRadioBtnc, 2);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, gh);
        textParams.setMargins(gs,0,0,0);
        mSortText.setLayoutParams(textParams);
        Drawable hascoupon = getResources().getDrawable(R.mipmap.ic_has_coupon);
        hascoupon.setBounds(0, 0, iconSize/2, iconSize/2);
        mSortText.setCompoundDrawables(hascoupon, null, null, null);
        mSortText.setCompoundDrawablePadding(10);
        mSortText.setText("仅显示有券商品");

        // The switch is 1.1 by 0.6 of iconSize, pinned to the right edge and centred vertically.
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams((int)(iconSize*1.1), (int)(iconSize*0.6));
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchParams.setMargins(0,0,gs,0);
        mSwitchBtn.setLayoutParams(switchParams);
        mSwitchBtn.setOnCheckedChangeListener(couponSwitchListener);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The parent is used only for layout params and attachToRoot is false. The adapter decides
        // where the empty view is shown.
        emptyView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, (ViewGroup) mRecyclerView.getParent(),false);
        RelativeLayout.LayoutParams lp = LayoutHelper.relativeParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.recyc_list_empty_layout).setLayoutParams(lp);
        emptyText = emptyView.findViewById(R.id.recyc_list_empty_text);
        loadingView = emptyView.findViewById(R.id.recyc_list_empty_loading);

        footerView = createFooter();

        // The back-to-top button is 4/5 of iconSize at the bottom right. For example, iconSize 100
        // gives an 80 px button with a 40 px right margin and an 80 px bottom margin.
        int moveTopSize = size * 4 / 5;
        FrameLayout.LayoutParams moveTopParams = new FrameLayout.LayoutParams(moveTopSize, moveTopSize);
        moveTopParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        moveTopParams.setMargins(0,0, moveTopSize/2,moveTopSize);
        moveTop.setLayoutParams(moveTopParams);
    }

    @Override
    public void hideMoveTop() {
        moveTop.setVisibility(View.GONE);
    }

    @Override
    public void showMoveTop() {
        moveTop.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.search_back,R.id.search_edit_view,R.id.search_history_clear,R.id.base_activity_move_top})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.base_activity_move_top:
                hideMoveTop();
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.search_back:
                finish();
                break;
            case R.id.search_edit_view:
                mEditText.requestFocus();
                // Tapping the box returns to history mode even when it already has focus, since
                // the focus listener fires only on a change of focus.
                setSearchMode(false);
                break;
            case R.id.search_history_clear:
                // The table is cleared in an async Realm transaction whose handle is stored so
                // onDestroy can cancel it. The list on screen is emptied at once rather than
                // waiting for the transaction.
                dbManager.secondSubscription = dbManager.realm.executeTransactionAsync(new ClearTableTransaction(HistoryBean.class));
                historyKeywords.clear();
                historyAdapter.notifyDataChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A search waiting out the throttle's second is dropped with the screen.
        mRecyclerView.removeCallbacks(pendingSearch);
        super.onDestroy();
        // 取消未完成的异步任务并关闭数据库
        if(dbManager != null){
            // Each handle is cancelled and nulled before the Realm is closed, so no transaction is
            // still queued against a closed instance.
            if(dbManager.firstSubscription != null){
                dbManager.firstSubscription.cancel();
                dbManager.firstSubscription = null;
            }
            if(dbManager.secondSubscription != null){
                dbManager.secondSubscription.cancel();
                dbManager.secondSubscription = null;
            }
            if(dbManager.realm != null){
                dbManager.realm.close();
                dbManager.realm = null;
            }
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String keyword = historyKeywords.get(position);
        mEditText.setText(keyword);
        mEditText.setSelection(keyword.length());
        submitSearch();
        // Returning false leaves the flow layout's own click handling in place.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, the button that is currently checked is reset to the neutral icon before the
        // group moves its check. If the default button is checked, target stays null and
        // setSortIcon does nothing.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            RadioButton target = null;
            switch (mGroup.getCheckedRadioButtonId()){
                case R.id.search_sort_b:
                    target = mRadioBtnb;
                    break;
                case R.id.search_sort_c:
                    target = mRadioBtnc;
                    break;
            }
            setSortIcon(target, 2);
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Price and sales alternate on their tag. From 1 or 2, a tap gives descending (20 or
            // 10) and tag 0; from 0, it gives ascending (21 or 11) and tag 1. Tags are not reset
            // when another button or a new search is chosen, so returning to a button continues
            // its alternation.
            int tag = (int) v.getTag();
            switch (v.getId()) {
                case R.id.search_sort_a: sortMode = 40;
                    break;
                case R.id.search_sort_b:
                    if(tag==1 || tag==2){
                        sortMode = 20;
                        v.setTag(0);
                        setSortIcon(v, 0);
                    }else{
                        sortMode = 21;
                        v.setTag(1);
                        setSortIcon(v, 1);
                    }
                    break;
                case R.id.search_sort_c:
                    if(tag==1 || tag==2){
                        sortMode = 10;
                        v.setTag(0);
                        setSortIcon(v, 0);
                    }else{
                        sortMode = 11;
                        v.setTag(1);
                        setSortIcon(v, 1);
                    }
                    break;
            }
            // Every release starts again from page 1, even when the tapped button was already
            // checked.
            pageIndex = 1;
            requestSearch();
            if(mRefreshLayout!=null){
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
        // Returning false lets the RadioButton still receive the touch and become checked in the
        // group.
        return false;
    }

    public final void setSortIcon(View v, int index){
        if(v!=null){
            // Any failure, such as a view that is not a RadioButton or an index outside sortIcons,
            // is printed and leaves the icon unchanged.
            try {
                RadioButton button = (RadioButton) v;
                Drawable icon = getResources().getDrawable(sortIcons[index]);
                icon.setBounds(0, 0, iconSize/3, iconSize/3);
                button.setCompoundDrawablePadding(5);
                button.setCompoundDrawables(null,null,icon,null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggling the filter restarts paging at 1 and scrolls the grid to the top. submitSearch
     * setting the switch to false also lands here.
     */
    public SwitchButton.OnCheckedChangeListener couponSwitchListener = (btn, checked) -> {
        onlyCoupon = checked;
        pageIndex = 1;
        requestSearch();
        if(mRefreshLayout!=null){
            mRecyclerView.smoothScrollToPosition(0);
        }
    };

    /**
     * The pressed background is dimmed to alpha 160 and the search fires on press rather than
     * release. Returning true consumes the whole gesture, so release restores alpha 255.
     */
    public boolean onTouched(View v, MotionEvent event) {
        if(event.getAction() == android.view.MotionEvent.ACTION_DOWN){
            v.getBackground().setAlpha(160);
            submitSearch();
        }else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            v.getBackground().setAlpha(255);
        }
        return true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action submits. Returning false leaves other actions to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Gaining focus shows history again. Losing focus, as submitSearch forces with clearFocus,
        // changes nothing here.
        if(focused){
            setSearchMode(false);
        }
    }

    /**
     * Spaces are removed before the empty check, so "  " counts as no input. Every submit starts
     * from page 1, resets sorting to the default (40) and its buttons, and clears the coupon
     * filter. The switch is set to unchecked before requestSearch, because its listener also
     * requests; the one-second throttle sends the later call a second after the first.
     */
    public final void submitSearch() {
        // 去除文本中的空格
        String text = mEditText.getText().toString().replace(" ", "");
        if(TextUtils.isEmpty(text)){
            AppUtils.showToast("请输入要搜索的宝贝名称");
            return;
        }
        pageIndex = 1;
        setSearchMode(true);
        toggleKeyboard(false);
        mEditText.clearFocus();
        showEmptyImage(2, "正在搜索宝贝");
        keyword = text;
        sortMode = 40;
        mGroup.check(R.id.search_sort_a);
        setSortIcon(mRadioBtnb, 2);
        setSortIcon(mRadioBtnc, 2);
        onlyCoupon = false;
        mSwitchBtn.setChecked(false);
        requestSearch();
        if(mRefreshLayout!=null){
            mRecyclerView.smoothScrollToPosition(0);
        }

        // The keyword is saved to history asynchronously. The handle overwrites any earlier one,
        // so onDestroy cancels only the most recent write.
        HistoryBean bean = new HistoryBean();
        bean.setKeyword(text);
        dbManager.firstSubscription = dbManager.realm.executeTransactionAsync(realm -> HistoryRepo.saveHistory(bean, realm), null, null);
        Context context = this.getApplicationContext();
        // Any exception from building the analytics params is printed and skipped, so the report
        // call below still runs.
        try{
            Map<String,String> params = ApiClient.getEventParams(context);
            params.put("keyword", text);
            MobclickAgent.onEvent(context, "search", params);
        }catch (Exception e){
            e.printStackTrace();
        }
        // keyword equals text at this point, since it was assigned above.
        ApiClient.report("1301", keyword);
    }

    public final void setSearchMode(boolean searchMode){
        mHistoryLayout.setVisibility(searchMode? View.GONE:View.VISIBLE);
        mSortLayout.setVisibility(searchMode? View.VISIBLE:View.GONE);
        // Search mode hides history and shows the sort bar. The text colour also darkens to
        // darkgray in search mode and returns to gray while editing.
        mEditText.setTextColor(getResources().getColor(searchMode? R.color.darkgray:R.color.gray));
    }

    public final void toggleKeyboard(boolean open){
        // The manager is looked up again if it is missing, so this works even when initDimens has
        // not set it.
        if(inputMethodManager == null){
            inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if(open){ // 显示输入法
            inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        }else{  // 隐藏输入法
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    public final TextView createTagView(String title){
        TextView tagView = new TextView(this);
        tagView.setText(title);
        tagView.setTextSize(13);
        // Long keywords are kept to one line of at most 20 ems and cut with an ellipsis at the
        // end.
        tagView.setMaxEms(20);
        tagView.setSingleLine(true);
        tagView.setSingleLine();
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTextColor(getResources().getColor(R.color.gray));
        tagView.setBackgroundResource(R.drawable.search_hist_tag);
        return tagView;
    }

    /**
     * Throttles searches to one per second, shared across every instance because lastSearchTime is
     * static. A call within 1000 ms of the previous request is sent once that second is over, with
     * the keyword, page, sort and filter the screen holds then; later calls within the second join
     * it. Sort changes, the coupon switch and load-more all pass through here.
     */
    public final void requestSearch(){
        long now = System.currentTimeMillis();
        // 1秒内的重复请求等这一秒过后再发起
        if( (now - lastSearchTime)>1000){
            lastSearchTime = System.currentTimeMillis();
            String sort = "";
            // A sortMode with no case here leaves sort as the initial value.
            switch (sortMode){
                case 40: sort = "tk_total_sales_des"; break;
                case 41: sort = "tk_total_sales_asc"; break;

                case 20: sort = "price_des"; break;
                case 21: sort = "price_asc"; break;

                case 10: sort = "total_sales_des"; break;
                case 11: sort = "total_sales_asc"; break;

                case 0: sort = "tk_rate_des"; break;
            }
            // A fresh random id goes into both the form and the signature on each request.
            String rid = AppUtils.randomId();
            String cid = AppUtils.getChannel();
            String imei = AppUtils.getDeviceId(CoreApplication.appContext);
            String imsi = AppUtils.getSubscriberId(CoreApplication.appContext);
            String versionCode = 1005 + "";
            String utoken = AppUtils.getUserToken();
            // The signature is computed from the keyword, the request id, the sort and today's
            // date, so these must match the values sent in para, rid and sort.
            String token = ApiClient.sign(keyword, rid, sort, AppUtils.formatDate("yyyy-MM-dd"));
            new PostFormBuilder().url("https://api.goods-search.example/shop/api/v2/helps/search")
                    .addParams("cid", cid)
                    .addParams("imei", imei)
                    .addParams("imsi", imsi)
                    .addParams("vscode", versionCode)
                    .addParams("atype", "0")
                    .addParams("pageNum", "" + pageIndex)
                    .addParams("pageSize", 30 + "")
                    .addParams("para", keyword)
                    .addParams("rid", rid)
                    .addParams("utoken", utoken)
                    .addParams("token", token)
                    .addParams("hasCoupon", onlyCoupon ? "1" : "0")
                    .addParams("sort", sort)
                    .addParams("onlysearch", "0")
                    .addParams("similar", "1")
                    .build()
                    .execute(searchCallback);
        }else{
            mRecyclerView.removeCallbacks(pendingSearch);
            mRecyclerView.postDelayed(pendingSearch, 1001 - (now - lastSearchTime));
        }
    }

    /**
     * Built when the activity is constructed and reused for every request, so responses from
     * several requests arrive at the same handler.
     */
    public SearchCallback searchCallback = new SearchResultCallback(this);

    /**
     * Static accessors expose fields and helpers of a given activity to code outside it, such as
     * the result callback built with this activity.
     */
    public static int getPageIndex(SearchActivity activity) {
        return activity.pageIndex;
    }

    public static TextView newTagView(SearchActivity activity, String title) {
        return activity.createTagView(title);
    }

    public static List setSearchResults(SearchActivity activity, List searchResults) {
        activity.searchResults = searchResults;
        return searchResults;
    }

    public static void applySearchMode(SearchActivity activity, boolean searchMode) {
        activity.setSearchMode(searchMode);
    }

    public static List getSearchResults(SearchActivity activity) {
        return activity.searchResults;
    }

    public static void applyKeyboard(SearchActivity activity, boolean open) {
        activity.toggleKeyboard(open);
    }

    public static SearchAdapter getSearchAdapter(SearchActivity activity) {
        return activity.searchAdapter;
    }

    public static View getFooterView(SearchActivity activity) {
        return activity.footerView;
    }

    public class HistoryTagAdapter extends TagAdapter<String> {

        public HistoryTagAdapter(List<String> mDatas) {
            super(mDatas);
        }

        /**
         * Each tag view is built fresh from the keyword at that position, using the same styling
         * as createTagView.
         */
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            return createTagView(s);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes searchResults directly, and a null entry is ignored.
        SearchBean bean = searchResults.get(position);
        if(bean == null) return;
        // The result is converted to a WareBean and passed to the detail screen as a JSON string
        // under the "data" extra.
        WareBean detail = SearchBean.parse(bean);// 转成WareBean传递给详情页面
        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(detail));
        startActivity(intent);

        ApiClient.report("1302", detail.getSid());
    }

    /**
     * Left empty because pull-to-refresh is disabled in initViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the keyword check, so load-more with no keyword still
        // increments pageIndex.
        pageIndex++;
        if(TextUtils.isEmpty(keyword)) return;

        // Sends the incremented pageIndex with the same keyword, sort and filter, subject to the
        // one-second throttle.
        requestSearch();
    }

}
