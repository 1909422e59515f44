/*
 * Searches points of interest by keyword in the saved city. Each edit that leaves the content
 * field non-empty starts a fresh search of 15 items per page, and onPoiSearched fills poiList for
 * the adapter: page 0 replaces the list, and later pages, requested when the list scrolls to the
 * end, are added to it. Emptying the field or tapping clear empties the list. Choosing an item
 * broadcasts the POI, closes MapLocationActivity through screenManager and finishes. The search
 * button only closes the keyboard and finishes.
 */
package com.player.supertoys.project.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.POISearchAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @InjectView(R.id.toy_ui_map_search_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    @InjectView(R.id.toy_ui_title2_search)
    public TextView searchText;

    @InjectView(R.id.toy_ui_title2_content)
    public EditText contentText;

    private LinearLayoutManager linearLayoutManager;
    private POISearchAdapter poiSearchAdapter;
    /**
     * Last non-empty text of the field; loadMore reuses it for later pages.
     */
    private String keyWord;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;// poi返回的结果
    private List<PoiItem> poiList = new ArrayList<PoiItem>();
    /**
     * Next page to request; search(true) sets it back to 0 and each non-empty result advances it.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_map_search);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // initUltimate must run first, because the text watcher and the item listener below both
        // use poiSearchAdapter.
        initUltimate();
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change starts a new search; for example, typing "ab" sends a query for "a"
                // and then one for "ab", and a late result for "a" is ignored because it no longer
                // equals query.
                if (s.toString().length() > 0) {
                    keyWord = s.toString();
                    search(true);
                } else {
                    // Empty text clears the list without searching; keyWord keeps its previous
                    // value.
                    poiList.clear();
                    poiSearchAdapter.notifyDataSetChanged();
                }
            }
        });
        poiSearchAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BroadCastUtils.sendPoiBroad(MapSearchActivity.this, poiList.get(position));
                // The map location screen is closed as well, so after the pick the user does not
                // land back on it.
                screenManager.closeClass(MapLocationActivity.class);
                finishSelf();
            }
        });
    }

    /**
     * 使用UltimateRecyclerView
     */
    private void initUltimate() {
        linearLayoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(linearLayoutManager);
        poiSearchAdapter = new POISearchAdapter(this, poiList);
        ultimateRecyclerView.setAdapter(poiSearchAdapter);
        // Load-more stays off until onPoiSearched receives a non-empty page.
        ultimateRecyclerView.enableLoadmore(false);
        ultimateRecyclerView.enableSwipeRefresh(false);
        PublicTools.setUltimate(ultimateRecyclerView);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.line_color))
                .size(1)
                .build();

        ultimateRecyclerView.addItemDecoration(itemDecoration);

        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Requests the next page for the same keyWord without resetting currentPage.
                search(false);
            }
        });
    }


    @OnClick(R.id.toy_ui_title2_search)
    public void search() {
        // The button runs no query and sends no broadcast; it closes the keyboard and leaves the
        // screen.
        PublicTools.closeKeyBoard(this);
        finishSelf();
    }

    @OnClick(R.id.toy_ui_title2_clear_layout)
    public void clear() {
        // setText("") already triggers afterTextChanged with empty text, which clears the list, so
        // the two lines after it repeat that work.
        contentText.setText("");
        poiList.clear();
        poiSearchAdapter.notifyDataSetChanged();
    }

    /**
     * POI搜索
     */
    protected void search(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
        }
        // No type filter and no radius bound are set here, unlike the map screen; the area is the
        // city string from SharedUtil.
        query = new PoiSearch.Query(keyWord, "", SharedUtil.getCity(this));// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A code of 0 goes through the result handling below; 27 and 32 only show their own toast,
        // and any other code only refreshes the list.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from a superseded query, such as an earlier keystroke, are ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        // Page 0 replaces the list and later pages are added to it; a first page
                        // of 15 items leaves currentPage at 1, so the next loadMore asks for page
                        // 1.
                        if (currentPage == 0 ) {
                            poiList.clear();
                        }
                        currentPage++;
                        for (int i = 0; i < poiResult.getPois().size(); i++) {
                            poiList.add(poiResult.getPois().get(i));
                        }
                        ultimateRecyclerView.endFinish(false);
                        ultimateRecyclerView.enableLoadmore(true);
                    } else {
                        // An empty page clears the list only on a refresh and turns load-more off,
                        // which ends paging for this keyword.
                        if (currentPage == 0) {
                            poiList.clear();
                        }
                        ultimateRecyclerView.endFinish(true);
                        ultimateRecyclerView.enableLoadmore(false);
                    }
                }
            } else {
                ultimateRecyclerView.endFinish(true);
                ultimateRecyclerView.enableLoadmore(false);
                PublicTools.addToast(this, this.getString(R.string.pop_item3));
            }
        } else if (rCode == 27) {
            PublicTools.addToast(this, this.getString(R.string.pop_item3));
        } else if (rCode == 32) {
            PublicTools.addToast(this, this.getString(R.string.net_tip));
        }
        // Runs for every result code, so the list also redraws after a failure.
        poiSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }
}
