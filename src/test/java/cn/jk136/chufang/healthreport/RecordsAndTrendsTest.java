/*
 * Tests of the monitor records list, its trend chart, and the blood-pressure and heart-rate trend
 * pages. The helpers turn what a screen holds into strings that can be compared: shown walks the
 * visible view tree, series and xLabels read chart labels, and records reads the list adapter's
 * items. reading() always uses minute 10, so seeded readings appear as HH:10, and day() gives the
 * ISO date those rows are grouped under. Tests wait with until before asserting, because each page
 * loads its data from the server in the background.
 */
package cn.jk136.chufang.healthreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.bean.MonitorLv0;
import cn.jk136.chufang.mvp.bean.MonitorLv1;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.BloodTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HeartRateTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorRecordingActivity;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorTrendActivity;
import cn.jk136.chufang.utils.SPUtils;

/** Monitor records, their trend and the blood-pressure and heart-rate trends. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndTrendsTest extends HealthFlow {

    /** Every text the view shows, in order, joined with "|". */
    static String shown(View v) {
        // A TextView is taken whatever its own visibility and always adds a "|", even when empty;
        // visibility is checked only on groups.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // A group that is not VISIBLE adds nothing for its whole subtree; a view that is neither a
        // TextView nor a group adds "".
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            // Children are visited depth first in layout order, so the string follows the
            // on-screen order of nested rows.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The value labels of one series of the chart, joined with ",". */
    static String series(LineChart chart, int set) {
        StringBuilder b = new StringBuilder();
        // getData() is null until the chart has data, so callers wait for it before calling this.
        for (int i = 0; i < chart.getData().getDataSetByIndex(set).getEntryCount(); i++) {
            // Labels are read per set and entry, e.g. SBP entries 152 and 118 give "152,118".
            b.append(i == 0 ? "" : ",").append(chart.getValueLabel(set, i));
        }
        return b.toString();
    }

    /** The x-axis labels of the trend page of the type ("1" day, "3" month), joined with ",". */
    static String xLabels(android.support.v4.app.FragmentActivity act, String type, int chartId) {
        for (android.support.v4.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their "type" argument; every other page is skipped.
            if (!type.equals(f.getArguments().getString("type"))) continue;
            LineChart chart = f.getView().findViewById(chartId);
            StringBuilder b = new StringBuilder();
            // mEntries holds the x-axis label positions computed at the last layout, so the string
            // reflects what was drawn, not the raw data.
            for (int i = 0; i < chart.getXAxis().mEntries.length; i++) b.append(i == 0 ? "" : ",").append(chart.getXAxis().getFormattedLabel(i));
            return b.toString();
        }
        // null when no attached page has that type.
        return null;
    }

    /** The monitor records as their list holds them: a day, then each reading's time, rate, sbp, dbp, state. */
    static String records(MonitorRecordingActivity rec) {
        StringBuilder b = new StringBuilder();
        // The adapter's data interleaves MonitorLv0 day headers and the MonitorLv1 readings of
        // that day.
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) rec.findViewById(R.id.recyclerview)).getAdapter()).getData()) {
            if (o instanceof MonitorLv0) b.append(((MonitorLv0) o).getDate()).append("|");
            else {
                // Any item that is not a day header is cast to MonitorLv1.
                MonitorLv1 r = (MonitorLv1) o;
                // Fields are written in the order time, rate, SBP, DBP, state.
                b.append(r.getTime() + "|" + r.getHeartRate() + "|" + r.getSbp() + "|" + r.getDbp() + "|" + r.getStatus() + "|");
            }
        }
        return b.toString();
    }

    static String day(int daysAgo) {
        // LocalDate.toString gives yyyy-MM-dd, the form the headers show.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    @Test
    public void monitorRecordsGroupedByDayWithRefreshAndLoadMore() {
        String uid = user("13900010052");
        reading(uid, 1, 8, 152, 96, 80);
        reading(uid, 1, 20, 118, 76, 66);
        reading(uid, 2, 9, 85, 55, 58);
        reading(uid, 8, 10, 128, 84, 72);   // beyond the first page of six days
        MainTabActivity main = startApp();
        tap(main, R.id.btn_history_record);
        MonitorRecordingActivity rec = open(MonitorRecordingActivity.class);
        RecyclerView list = rec.findViewById(R.id.recyclerview);
        // The first page covers the recent days, so day 2 appears without scrolling while day 8
        // does not.
        until(() -> records(rec).contains(day(2)));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // the user scrolls to the end
        // Day 8 shows only after the scroll to the last item made the list load its next page.
        until(() -> records(rec).contains(day(8)));
        String s = records(rec);
        // Within a day the newest reading comes first (20:10 before 08:10), and each row carries
        // the state string the list computed for its pressures.
        assertTrue(s, s.startsWith(day(1) + "|20:10|66|118|76|正常|08:10|80|152|96|偏高|" + day(2) + "|09:10|58|85|55|偏低|"));
        assertTrue(s, s.contains(day(8) + "|10:10|72|128|84|正常|"));

        // A reading at hour 0 today is listed as 00:10 under day(0).
        reading(uid, 0, 0, 131, 82, 70);
        // Calls the refresh handler directly, as a pull on the swipe layout would.
        rec.onRefresh();
        until(() -> records(rec).startsWith(day(0) + "|00:10|70|131|82|正常|"));
        list.scrollToPosition(0);
        // shown reads the rendered views rather than the data, so this checks that the new day
        // heads the visible list once scrolled back to the top.
        until(() -> shown(list).startsWith(day(0) + "|00:10|70|131|82|正常|" + day(1) + "|20:10|66|118|76|正常|"));
    }

    @Test
    public void monitorTrendDrawsTheRecordsWithAFirstTimeGuide() {
        String uid = user("13900010053");
        reading(uid, 1, 8, 152, 96, 80);
        reading(uid, 1, 20, 118, 76, 66);
        MainTabActivity main = startApp();
        tap(main, R.id.btn_history_record);
        MonitorRecordingActivity rec = open(MonitorRecordingActivity.class);
        until(() -> shown(rec.findViewById(R.id.recyclerview)).contains("152"));
        // From the records screen the action icon starts the trend screen, which open then builds
        // from that intent.
        tap(rec, R.id.ivAction);
        MonitorTrendActivity trend = open(MonitorTrendActivity.class);
        LineChart chart = trend.findViewById(R.id.line_chart);
        until(() -> chart.getData() != null);
        // Set 0 holds SBP, set 1 DBP and set 2 the rate, each oldest first: 08:10 then 20:10.
        assertEquals("152,118", series(chart, 0));
        assertEquals("96,76", series(chart, 1));
        assertEquals("80,66", series(chart, 2));
        // The guide overlay shows on the first visit; tapping its button hides it and stores "0"
        // under showRecordTrendGuide, whose absence reads as the default "1".
        assertEquals(View.VISIBLE, trend.findViewById(R.id.hoursChatViewGuide).getVisibility());
        tap(trend, R.id.i_know);
        assertEquals(View.GONE, trend.findViewById(R.id.hoursChatViewGuide).getVisibility());
        assertEquals("0", SPUtils.get(trend, AppConfig.showRecordTrendGuide, "1"));
    }

    @Test
    public void bloodPressureTrendByDayAndWeek() {
        String uid = user("13900010054");
        // Today's readings are 150/95 and 130/85, so the day page counts 2 measurements with one
        // over-limit SBP and one over-limit DBP.
        reading(uid, 0, 0, 150, 95, 80);
        // addReading is called directly because reading() always fixes the minute at 10, and the
        // chart order needs an earlier time.
        TestApp.server().addReading(uid, day(0) + " 00:05:00", 130, 85, 70);
        // The 160/100 reading adds a second over-limit reading of each kind and becomes the week's
        // maximum, giving 4 measurements, 2 over-limit and maxima 160 and 100.
        reading(uid, 3, 9, 160, 100, 110);
        reading(uid, 4, 9, 120, 78, 66);
        MainTabActivity main = startApp();
        tap(main, R.id.rl_blood_more);
        BloodTrendActivity act = open(BloodTrendActivity.class);
        View dayPage = act.findViewById(R.id.viewpager);
        // The day chart's labels hold ":" only once its hourly data is drawn, so both conditions
        // are waited on.
        until(() -> shown(dayPage).contains("当前完成测量4次") && xLabels(act, "1", R.id.line_chart_blood_day).contains(":"));
        String s = shown(dayPage);
        assertTrue(s, s.contains("当前完成测量2次|收缩压超限：1次|最高收缩压：150mmHg|舒张压超限：1次|最高舒张压：95mmHg|"));
        assertTrue(s, s.contains("当前完成测量4次|收缩压超限：2次|最高收缩压：160mmHg|舒张压超限：2次|最高舒张压：100mmHg|"));
        assertEquals("00:05,00:10", xLabels(act, "1", R.id.line_chart_blood_day));   // the day's chart runs left to right
        ((TabLayout) act.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(1, ((android.support.v4.view.ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void heartRateTrendByDayAndWeek() {
        String uid = user("13900010055");
        // Today holds one reading, rate 80, so the day page shows 1 measurement with an average of
        // 80.
        reading(uid, 0, 0, 150, 95, 80);
        reading(uid, 3, 9, 160, 100, 110);
        // Over the week the rates are 80, 110 and 67: 257 / 3 = 85.67 is shown as 85, the maximum
        // is 110, the minimum 67, and only 110 counts as over the limit.
        reading(uid, 4, 9, 120, 78, 67);
        MainTabActivity main = startApp();
        tap(main, R.id.rl_heartrate_more);
        HeartRateTrendActivity act = open(HeartRateTrendActivity.class);
        View pages = act.findViewById(R.id.viewpager);
        until(() -> shown(pages).contains("当前完成测量1次") && shown(pages).contains("当前完成测量3次"));
        String s = shown(pages);
        assertTrue(s, s.contains("平均心率：80次/分"));
        assertTrue(s, s.contains("当前完成测量3次|心率超限：1次|平均心率：85次/分|"));
        assertTrue(s, s.contains("最高心率：110次/分") && s.contains("最低心率：67次/分"));
        // the month's chart starts on the 1st
        until(() -> xLabels(act, "3", R.id.line_chart_heart_day).contains("-"));
        String month = xLabels(act, "3", R.id.line_chart_heart_day);
        assertTrue(month, month.startsWith(LocalDate.now().withDayOfMonth(1).toString().substring(5) + ","));
    }

    @Test
    public void trendsAndRecordsWithoutReadings() {
        user("13900013052");
        MainTabActivity main = startApp();
        tap(main, R.id.btn_history_record);
        MonitorRecordingActivity rec = open(MonitorRecordingActivity.class);
        // With no readings the list shows its empty placeholder.
        until(() -> shown(rec.findViewById(R.id.swipeLayout)).contains("暂无"));
        tap(rec, R.id.ivAction);
        // The trend icon shows a toast instead of opening the trend screen when there are no
        // records.
        assertEquals("您还没有监测记录，暂不能查看折线图！", ShadowToast.getTextOfLatestToast());

        // The tap goes to the main tab's view while the records screen was opened over it.
        tap(main, R.id.rl_blood_more);
        BloodTrendActivity act = open(BloodTrendActivity.class);
        until(() -> shown(act.findViewById(R.id.viewpager)).contains("当前完成测量0次"));
        // Empty statistics show 0 counts and 0 maxima.
        assertTrue(shown(act.findViewById(R.id.viewpager)).contains("最高收缩压：0mmHg"));
    }
}
