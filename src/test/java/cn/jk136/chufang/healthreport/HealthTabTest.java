/*
 * Robolectric tests of the main screen's health tab. Each test creates a band-bound user through
 * HealthFlow, may seed readings or warning thresholds on the stub server, launches the app to the
 * main tabs and selects the tab with healthTab. For weather, fix() pushes a made-up location
 * straight into the listener held by the tab's location helper. Assertions first wait with until,
 * which idles the main looper until network answers and delayed posts have arrived, and then read
 * view texts, started intents and the airPressure preference.
 */
package cn.jk136.chufang.healthreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.amap.AMapLocationUtil;
import cn.jk136.chufang.mvp.bloodwarning.ui.BloodWarningSetActivity;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportMainFragment;
import cn.jk136.chufang.mvp.ui.mine.DrugRecordActivity;
import cn.jk136.chufang.mvp.ui.news.NewsDetailActivity;
import cn.jk136.chufang.mvp.ui.signed.ApplySignActivity;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.utils.SPUtils;

/** The health tab: weather for where the phone is, tips from the user's readings, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest extends HealthFlow {

    /** The tab a user opens with the third button at the bottom. */
    static HealthReportMainFragment healthTab(MainTabActivity main) {
        // tap idles the main looper after the click, so posted work such as the tab switch's
        // fragment transaction has run before the fragment list is searched.
        tap(main, R.id.radio_button2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first HealthReportMainFragment attached to the activity's manager is returned.
            if (f instanceof HealthReportMainFragment) return (HealthReportMainFragment) f;
        }
        // Throwing instead of returning null makes a missing tab fail here rather than at a later
        // view lookup.
        throw new AssertionError("no health tab");
    }

    /** The phone gets a position fix: AMap hands it to the listener the tab's location util gave it. */
    static View fix(HealthReportMainFragment tab, String province, String city, String district) throws Exception {
        // Only province, city and district are set on the location handed to the tab.
        AMapLocation loc = new AMapLocation("");
        loc.setProvince(province);
        loc.setCity(city);
        loc.setDistrict(district);
        // Reflection reads the private mMapUtil field and then AMapLocationUtil's
        // locationListener, so the location reaches the very listener the tab registered without
        // any location service; renaming either field makes these lookups throw
        // NoSuchFieldException.
        Field util = HealthReportMainFragment.class.getDeclaredField("mMapUtil");
        util.setAccessible(true);
        Field listener = AMapLocationUtil.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(util.get(tab))).onLocationChanged(loc);
        // The fragment's root view is returned so callers can wait on it and read texts from it.
        return tab.getView();
    }

    @Test
    public void weatherAndAirPressureOfTheCurrentCity() throws Exception {
        user("13900010047");
        MainTabActivity main = startApp();
        View tab = fix(healthTab(main), "北京市", "北京市", "朝阳区");
        // The info line starts empty and fills only when the weather answer arrives, so waiting on
        // its length keeps the assertions from reading it too early.
        until(() -> text(tab, R.id.info).length() > 0);
        assertEquals("北京市", text(tab, R.id.city));
        assertEquals("晴·-3~8°C", text(tab, R.id.info));
        assertEquals("气压1026hPa，气压偏高，注意保暖，避免血管收缩引起血压升高", text(tab, R.id.pressure));
        // The pressure shown in the pressure line is also stored as a string under airPressure.
        assertEquals("1026", SPUtils.get(main, "airPressure", ""));
    }

    @Test
    public void adviceFollowsTheLatestReadingAndRefreshes() throws Exception {
        String uid = user("13900010048");
        // Before refresh, the advice line is filled from the latest stored reading.
        reading(uid, 1, 9, 152, 96, 80);   // grade 3 by both pressures
        View tab = fix(healthTab(startApp()), "浙江省", "杭州市", "西湖区");
        until(() -> text(tab, R.id.advice).length() > 0);
        assertEquals("血压轻度升高，请按时测量并记录，必要时咨询医生。", text(tab, R.id.advice));
        // The refresh is clicked without idling; until then idles the looper until the advice
        // changes to the text that starts as checked.
        tab.findViewById(R.id.tipsAdviceRefresh).performClick();
        until(() -> text(tab, R.id.advice).startsWith("轻度高血压"));
        // The news box stays hidden while the user has readings.
        assertEquals(View.GONE, tab.findViewById(R.id.viewNews).getVisibility());
    }

    @Test
    public void withoutReadingsANewsItemIsRecommended() throws Exception {
        user("13900011048");
        View tab = fix(healthTab(startApp()), "广东省", "深圳市", "南山区");
        // With no readings, the tab fills the news title, and the news box is visible in place of
        // reading-based advice.
        until(() -> text(tab, R.id.tv_title).length() > 0);
        assertEquals("清晨血压高峰要警惕", text(tab, R.id.tv_title));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.viewNews).getVisibility());
        tab.findViewById(R.id.tipsNewsRefresh).performClick();
        until(() -> text(tab, R.id.tv_title).equals("得舒饮食帮助控制血压"));
        tab.findViewById(R.id.news_item).performClick();
        // started drains every queued start and keeps the NewsDetailActivity one, whose "title"
        // extra must match the item just tapped.
        assertEquals("得舒饮食帮助控制血压", started(NewsDetailActivity.class).getStringExtra("title"));
    }

    @Test
    public void shortcutsAndTheWarningThresholdsSetOnTheServer() {
        String uid = user("13900010049");
        // insert takes the table name followed by column/value pairs; empty strings leave a bound
        // unset.
        TestApp.server().insert("thresholds", "uid", uid, "dearId", uid, "ltSbp", "90", "gtSbp", "139", "ltDbp", "",
                "gtDbp", "89", "ltHeartRate", "", "gtHeartRate", "");
        MainTabActivity main = startApp();
        View tab = healthTab(main).getView();
        until(() -> tab.findViewById(R.id.ll_warning_info).getVisibility() == View.VISIBLE);
        // Only bounds that are set are listed: SBP has both, 90 and 139, so two conditions are
        // joined; DBP has only the upper bound 89; heart rate has neither and shows the unset
        // text.
        assertEquals("预警区间  收缩压 < 90 或 收缩压 > 139", text(tab, R.id.tv_warning_sbp));
        assertEquals("预警区间  舒张压 > 89", text(tab, R.id.tv_warning_dbp));
        assertEquals("预警区间 未设置", text(tab, R.id.tv_warning_heart));
        // Once thresholds exist, the panel that invites the user to set them is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_warning_set).getVisibility());

        tab.findViewById(R.id.btn_device).performClick();
        // Each call to started drains the queue up to and including the matching activity.
        started(MyDeviceActivity.class);
        tab.findViewById(R.id.btn_record).performClick();
        started(DrugRecordActivity.class);
        tab.findViewById(R.id.btn_sign).performClick();
        started(ApplySignActivity.class);
        tab.findViewById(R.id.btn_warning_set).performClick();
        started(BloodWarningSetActivity.class);
        tab.findViewById(R.id.btn_shopping).performClick();
        // Every earlier start has been drained by started, so the next queued intent is the shop's
        // browser intent.
        Intent shop = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString().endsWith("/shopIndex"));
    }

    @Test
    public void withoutAFixOrThresholdsTheDefaultsShow() {
        user("13900012047");
        MainTabActivity main = startApp();
        View tab = healthTab(main).getView();
        // Without thresholds the set-thresholds panel is shown and the info panel hidden; no
        // location was sent, so the city stays empty and airPressure holds 1013.
        until(() -> tab.findViewById(R.id.ll_warning_set).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_warning_info).getVisibility());
        assertEquals("", text(tab, R.id.city));
        assertEquals("1013", SPUtils.get(main, "airPressure", ""));
    }
}
