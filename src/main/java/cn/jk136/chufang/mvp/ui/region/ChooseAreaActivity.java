/*
 * Walks the user through a five-level place picker (province, city, county, town, village) by
 * swapping one list fragment at a time into a single container. Each fragment reports the picked
 * bean through its Callbacks interface; the activity stores that level's name and id, shows the
 * name in a row of breadcrumb labels, and opens the next level using the id just picked as its
 * parent key. Tapping an earlier breadcrumb reopens that level with the parent id already stored
 * and blanks the labels after it. When a village is picked and all five names are non-empty, the
 * names and the village id go back to the caller as a RESULT_OK intent and the activity finishes.
 */
package cn.jk136.chufang.mvp.ui.region;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.area.AreaModelLab;
import cn.jk136.chufang.mvp.bean.area.bean.CityBean;
import cn.jk136.chufang.mvp.bean.area.bean.CountyBean;
import cn.jk136.chufang.mvp.bean.area.bean.ProviceBean;
import cn.jk136.chufang.mvp.bean.area.bean.TownBean;
import cn.jk136.chufang.mvp.bean.area.bean.VillageBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 逐级选择省、市、区县、乡镇、村，选择完成后返回结果
 */

public class ChooseAreaActivity extends BaseActivity implements ProvinceFragment.Callbacks,
        CityFragment.Callbacks, CountyFragment.Callbacks, TownFragment.Callbacks, VillageFragment.Callbacks {
    /**
     * Keys under which the caller reads the chosen place from the result intent;
     * EXTRA_VILLAGE_CODE carries the value of VillageBean.getVillageId().
     */
    public static final String EXTRA_PROVINCE_NAME = "extra.province.name";
    public static final String EXTRA_CITY_NAME = "extra.city.name";
    public static final String EXTRA_COUNTY_NAME = "extra.county.name";
    public static final String EXTRA_TOWN_NAME = "extra.town.name";
    public static final String EXTRA_VILLAGE_NAME = "extra.village.name";
    public static final String EXTRA_VILLAGE_CODE = "extra.village.code";

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    /**
     * Breadcrumb labels. The province is shown bare and every later level is prefixed with " - ",
     * so the row reads as one joined path, for example "A - B - C".
     */
    @BindView(R.id.tv_province)
    TextView provinceTv;
    @BindView(R.id.tv_city)
    TextView cityTv;
    @BindView(R.id.tv_country)
    TextView countryTv;
    @BindView(R.id.tv_town)
    TextView townTv;
    @BindView(R.id.tv_village)
    TextView villageTv;


    /**
     * Per-level selection state. Each id is the parent key passed to the next level's fragment,
     * and each name is what gets returned. Tapping a breadcrumb only blanks the labels, so these
     * fields keep their old values until a new pick overwrites them.
     */
    private String mProviceName;
    private String mProviceId;
    private String mCityName;
    private String mCityId;
    private String mCountyName;
    private String mCountyId;
    private String mTownName;
    private String mTownId;
    private String mVillageName;
    private String mVillageCode;


    /**
     * 定位相关变量
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();


    /**
     * Carries no extras. The chosen place comes back only if the caller starts this activity for a
     * result and reads the EXTRA_* keys.
     */
    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, ChooseAreaActivity.class);
        return intent;
    }

    /**
     * Packs the six stored values into the result. Any level that was never picked is put in as a
     * null extra.
     */
    public void returnResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_PROVINCE_NAME, mProviceName);
        data.putExtra(EXTRA_CITY_NAME, mCityName);
        data.putExtra(EXTRA_COUNTY_NAME, mCountyName);
        data.putExtra(EXTRA_TOWN_NAME, mTownName);
        data.putExtra(EXTRA_VILLAGE_NAME, mVillageName);
        data.putExtra(EXTRA_VILLAGE_CODE, mVillageCode);

        // setResult has to come before finish() so that the caller receives RESULT_OK and this
        // data.
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);

        mTopTitleTextView.setText("所在地");

        // The province list is the entry point of the chain. Every later level is opened only from
        // a pick or a breadcrumb tap.
        jumpProvinceFragment();
        setListener();

    }

    private void setListener() {
        // Finishing without setResult gives the caller RESULT_CANCELED and no data.
        mBackButton.setOnClickListener(view -> finish());
        // Restarts the chain at the province level and blanks every deeper label. The stored names
        // and ids are left as they are.
        provinceTv.setOnClickListener(view -> {
            jumpProvinceFragment();
            cityTv.setText("");
            countryTv.setText("");
            townTv.setText("");
            villageTv.setText("");
        });
        // Reopens the city list for the province picked earlier and blanks the labels below the
        // city.
        cityTv.setOnClickListener(view -> {
            jumpCityFragment(mProviceId);
            countryTv.setText("");
            townTv.setText("");
            villageTv.setText("");
        });
        countryTv.setOnClickListener(view -> {
            jumpCountyFragment(mCityId);
            townTv.setText("");
            villageTv.setText("");
        });
        // Reopens the town list for the stored county id. TownFragment sends no request when that
        // id is empty, so its list would stay blank. The village label has no tap handler because
        // it is the last level.
        townTv.setOnClickListener(view -> {
            jumpTownFragment(mCountyId);
            villageTv.setText("");
        });
    }


    /**
     * Each pick follows the same three steps: store the name and id, show the name, then replace
     * the list with the next level keyed by this id.
     */
    @Override
    public void onProvinceItemSelected(ProviceBean proviceBean) {
        mProviceName = proviceBean.getProviceName();
        mProviceId = proviceBean.getProviceId();
        provinceTv.setText(mProviceName);
        jumpCityFragment(mProviceId);
    }

    @Override
    public void onCityItemSelected(CityBean cityBean) {
        mCityName = cityBean.getCityName();
        mCityId = cityBean.getCityId();
        cityTv.setText(" - " + mCityName);
        jumpCountyFragment(mCityId);
    }

    @Override
    public void onCountyItemSelected(CountyBean countybean) {
        mCountyName = countybean.getCountyName();
        mCountyId = countybean.getCountyId();
        countryTv.setText(" - " + mCountyName);
        jumpTownFragment(mCountyId);
    }

    @Override
    public void onTownItemSelected(TownBean townBean) {
        mTownName = townBean.getTownName();
        mTownId = townBean.getTownId();
        townTv.setText(" - " + mTownName);
        jumpVillageFragment(mTownId);
    }

    /**
     * The village is the last level, so instead of opening another list the activity may return.
     * All five names must be non-empty. For example, if the picked village has an empty name, the
     * label shows just " - " and the activity stays open.
     */
    @Override
    public void onVillageItemSelected(VillageBean villageBean) {
        mVillageName = villageBean.getVillageName();
        mVillageCode = villageBean.getVillageId();
        villageTv.setText(" - " + mVillageName);
        if (!TextUtils.isEmpty(mProviceName) && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mCountyName)
                && !TextUtils.isEmpty(mTownName) && !TextUtils.isEmpty(mVillageName)) {
            returnResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void jumpProvinceFragment() {

        ProvinceFragment fragment = ProvinceFragment.newInstance();

        // replace() is used without addToBackStack, so only one list exists at a time. The system
        // back key leaves the activity rather than stepping up a level; the breadcrumb labels are
        // the only way back. The same pattern is repeated in each jump method below.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void jumpCityFragment(String provinceId) {

        CityFragment fragment = CityFragment.newInstance(provinceId);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void jumpCountyFragment(String cityId) {

        CountyFragment fragment = CountyFragment.newInstance(cityId);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void jumpTownFragment(String countyId) {

        TownFragment fragment = TownFragment.newInstance(countyId);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void jumpVillageFragment(String townId) {

        VillageFragment fragment = VillageFragment.newInstance(townId);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(myApp.getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        initPermission();
    }

    /**
     * On a fix with error code 0, the province, city and county names are overwritten with the
     * located ones and the breadcrumbs filled. The picker then skips ahead to the deepest level it
     * can key. Any error code, or a null result, stops locating and falls back to the province
     * list.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    mProviceName = loc.getProvince();
                    mCityName = loc.getCity();
                    mCountyName = loc.getDistrict();

                    //如果城区信息不为空,即识别到该定位信息
                    if (!TextUtils.isEmpty(mCountyName)) {
                        provinceTv.setText(mProviceName);
                        cityTv.setText(" - " + mCityName);
                        countryTv.setText(" - " + mCountyName);
                        // The district name is mapped back to a local county id. For example, if
                        // the lookup returns empty, the province list is shown even though the
                        // labels still display the located names.
                        String countyId = AreaModelLab.getInstance().getCountIdByCountName(mCountyName);
                        if (!TextUtils.isEmpty(countyId)) {
                            jumpTownFragment(countyId);
                        } else {
                            jumpProvinceFragment();
                        }
                    } else {
                        provinceTv.setText(mProviceName);
                        cityTv.setText(" - " + mCityName);
                        // Reached when no district was returned. The same fallback applies one
                        // level up: the city name is mapped to a city id, and a miss leads back to
                        // the province list.
                        String cityId = AreaModelLab.getInstance().getCityIdByCityName(mCityName);
                        if (!TextUtils.isEmpty(cityId)) {
                            jumpCountyFragment(cityId);
                        } else {
                            jumpProvinceFragment();
                        }

                    }
                    //识别完成，停止定位
                    stopLocation();
                } else {
                    //定位失败时，停止定位
                    stopLocation();
                    jumpProvinceFragment();
                }
            } else {
                stopLocation();
                jumpProvinceFragment();
            }
        }

    };

    /**
     * Both fine and coarse location are requested together. Locating starts only on a true
     * emission. On denial, a toast is shown and the manual picker is the only path.
     */
    private void initPermission() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startLocation();
                    } else {
                        toastShow("定位权限被拒绝，无法获取当前城市！");
                    }
                });
    }


    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // One-shot, high-accuracy location with address lookup enabled. Address data is what
        // supplies the province, city and district names read in the listener. The network timeout
        // is 30000 ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否GPS优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间,单位毫秒
        mOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mOption.setInterval(2000);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置是否只定位一次
        mOption.setOnceLocation(true);
        //设置单次定位是否等待最新结果
        mOption.setOnceLocationLatest(false);
        //设置定位协议类型，AMapLocationProtocol.HTTP 或者 AMapLocationProtocol.HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否开启sensor传感器
        mOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //设置是否开启定位缓存
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        //停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
