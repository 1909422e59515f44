/*
 * Picks a nearby place from a map: an AMap 2D map sits in a frame whose height is a fraction of
 * the screen width, with a list of points of interest below it. The search centre comes from saved
 * coordinates, from the first location fix, or from the map centre after each finished camera
 * move, and is kept in lat and lng. search turns that centre into a paged, 2000-metre nearby POI
 * query, and onPoiSearched replaces or extends poiList, which the adapter shows. currentPage is
 * shared: search resets it and onPoiSearched advances it. Tapping a list item broadcasts that POI
 * and finishes; tapping the title content field opens MapSearchActivity for a keyword search.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.POISearchAdapter;
import com.player.supertoys.project.base.BaseMapActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnLocationListener;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.player.supertoys.project.view.ultimate.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends BaseMapActivity implements LocationSource,
        PoiSearch.OnPoiSearchListener {

    @InjectView(R.id.toy_ui_map_location_mapview)
    public MapView mapView;
    @InjectView(R.id.toy_ui_map_location_icon)
    public ImageView iconImg;
    @InjectView(R.id.toy_ui_map_location_layout)
    public FrameLayout mapLayout;
    @InjectView(R.id.toy_ui_map_location_ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;

    private LinearLayoutManager linearLayoutManager;

    private AMap aMap;

    private OnLocationChangedListener mListener;
    /**
     * Map height as a fraction of screen width; for example a 1080 px wide screen gives (int)(1080
     * * 0.7) = 756 px.
     */
    private float rate = 0.7f;
    private int mapViewHeight = 0;

    /**
     * Coordinates are kept as strings and parsed back to double in searchAround; setArg or the
     * camera-finish callback sets them.
     */
    private String lng;
    private String lat;
    /**
     * Only setArg sets cityCode; camera moves change lat and lng but leave the city code as it
     * was.
     */
    private String cityCode;

    private PoiSearch poiSearch;
    /**
     * The last query sent; onPoiSearched ignores any result whose query does not equal it.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;// poi返回的结果

    private POISearchAdapter poiSearchAdapter;
    /**
     * The list handed to the adapter; onPoiSearched changes it and then calls
     * notifyDataSetChanged.
     */
    private List<PoiItem> poiList = new ArrayList<PoiItem>();
    /**
     * Page number for the next request; 0 means the next non-empty result replaces the list
     * instead of adding to it.
     */
    private int currentPage = 0;

    @InjectView(R.id.toy_ui_title2_search)
    public TextView searchText;
    @InjectView(R.id.toy_ui_title2_clear_layout)
    public LinearLayout clearLayout;
    @InjectView(R.id.toy_ui_title2_content)
    public EditText contentText;
    /**
     * Stays true until the first location fix has centred the map, so later fixes do not pull the
     * camera back.
     */
    private boolean move2Center = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_map_location);
        // The map view gets the activity's create, resume, pause and destroy calls, which AMap's
        // MapView needs; mapView must already be bound when setContentView returns, or this line
        // throws.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        showBackLayout();
        // The map frame height is set before layout, so the list below takes the remaining space.
        mapViewHeight = (int) (PublicTools.getScreenWidth(this) * rate);
        mapLayout.getLayoutParams().height = mapViewHeight;

        // The shared title bar's search and clear controls are hidden, and the content field
        // cannot take focus, so a tap on it fires the click handler (searchKey) instead of opening
        // the keyboard.
        searchText.setVisibility(View.INVISIBLE);
        clearLayout.setVisibility(View.INVISIBLE);
        contentText.setFocusable(false);
        contentText.setFocusableInTouchMode(false);
    }

    @Override
    public void initData() {
        super.initData();
        setiOnLocationListener(iOnLocationListener);
        // The null check makes setUpMap run only once per map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // The adapter must exist before the item listener is attached below and before any search
        // result arrives, because onPoiSearched calls notifyDataSetChanged on it.
        initUltimate();
        // When a saved latitude exists, the map centres on the saved point at zoom 16 and searches
        // at once; a parse failure is printed and the initial search is skipped.
        if (!StringUtils.isEmpty(SharedUtil.getLat(this))) {
            try {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(SharedUtil.getLat(this)),
                        Double.parseDouble(SharedUtil.getLng(this)))));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                setArg();
                search(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Tapping an item broadcasts the POI at that list position and closes this screen.
        poiSearchAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BroadCastUtils.sendPoiBroad(MapLocationActivity.this, poiList.get(position));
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

        // Reaching the end of the list requests the next page around the current lat and lng,
        // without resetting currentPage.
        ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                search(false);
            }
        });
    }

    /**
     * Location callback registered with the base class; it acts only on the first fix.
     */
    private IOnLocationListener iOnLocationListener = new IOnLocationListener() {

        @Override
        public void location(AMapLocation amapLocation) {
            // 首次定位时将地图移到当前位置并搜索周边
            if (move2Center ) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                // search uses the saved coordinates that setArg reads, not the fix's own values;
                // the camera-finish callback may then replace lat and lng with the new map centre.
                setArg();
                search(true);
                move2Center = false;
            }
        }
    };


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the location source makes AMap call activate with its location
        // listener.
        aMap.setLocationSource(this);//设置了定位的监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtil.e("cameraPosition= " + cameraPosition);
                try {
                        lat = "" + cameraPosition.target.latitude;
                        lng = "" + cameraPosition.target.longitude;
                        search(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 设置经纬度，城市代码
     */
    private void setArg() {
        // Loads the saved coordinates and city code into the fields that search and searchAround
        // read.
        lat = SharedUtil.getLat(this);
        lng = SharedUtil.getLng(this);
        cityCode = SharedUtil.getCityCode(this);
    }


    @OnClick(R.id.toy_ui_title2_content)
    public void searchKey() {
        // Opens the keyword search screen with request code 1.
        Intent intent = new Intent(this, MapSearchActivity.class);
        startActivityForResult(intent,1);
    }


    /**
     * POI搜索
     */
    private void search(boolean isRefresh) {
        // A refresh starts again from page 0, so the result replaces the list; otherwise the
        // current page number is requested next.
        if (isRefresh) {
            currentPage = 0;
        }
        LogUtil.e("lat= " + lat + " lng= " + lng);
        // Always uses the same fixed keyword; only the centre and the city code change between
        // searches.
        searchAround("小区", lat, lng, cityCode);
    }

    /**
     * 开始进行poi搜索
     */
    private void searchAround(String keyWord, String lat, String lng, String cityCode) {
        // The type argument lists several categories separated by '|'; each new query replaces the
        // previous one, which makes older results stale.
        query = new PoiSearch.Query(keyWord, "生活服务|餐饮服务|商务住宅|公司企业", cityCode);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        poiSearch = new PoiSearch(this, query);
        // parseDouble throws for a null or non-numeric string; the calls made from initData and
        // onCameraChangeFinish catch that.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                        Double.parseDouble(lat), Double.parseDouble(lng)),
                2000));// 设置搜索区域为以该点为圆心，其周围2000米范围
        poiSearch.setOnPoiSearchListener(this);
        // The result comes back later through onPoiSearched.
        poiSearch.searchPOIAsyn();// 异步搜索

    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A code of 0 goes through the result handling below; 27 and 32 only show their own toast,
        // and any other code only refreshes the list.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from an older query are ignored; for example, if the map is panned twice
                // quickly, the first search's late result no longer equals query and leaves the
                // list unchanged.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        // Page 0 replaces the list and later pages are added to it; currentPage
                        // then moves on, so a first page of 15 items leaves currentPage at 1 and
                        // the next loadMore asks for page 1.
                        if (currentPage == 0) {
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
                        // which ends paging for this centre.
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
        // Runs for every code, so the list also redraws after a failed search.
        poiSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }
}
