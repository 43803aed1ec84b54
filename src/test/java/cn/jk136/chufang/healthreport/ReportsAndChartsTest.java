/*
 * Tests of the health report pages and the 24-hour chart. The weekly report page loads a server
 * URL into a WebView and hands the page's PDF to its download listener, which saves it to the
 * public Downloads folder or toasts a failure. When the daily report is refused, a note is shown
 * and spoken through TextToSpeech. The native 24-hour report is built from its intent, and the
 * last test drives HoursPresenter with a hand-written IHoursView whose callback feeds the
 * hellocharts Hours chart from the server.
 */
package cn.jk136.chufang.healthreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.hellocharts.Hours;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.presenter.HoursPresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportActivity2;
import cn.jk136.chufang.mvp.view.IHoursView;
import cn.jk136.chufang.utils.DateUtils;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import stubserver.Store;

/** The health report pages and the hellocharts 24 h chart. */
@RunWith(RobolectricTestRunner.class)
public class ReportsAndChartsTest extends HealthFlow {

    static void readingHoursAgo(String uid, int hours, int sbp, int dbp, int rate) {
        // Unlike reading(), keeps the current minute and moves back by whole hours, so the reading
        // falls in a rolling 24-hour window.
        TestApp.server().addReading(uid, LocalDateTime.now().minusHours(hours).withSecond(0).format(Store.TIME), sbp, dbp, rate);
    }

    @Test
    public void weeklyReportPageItsPdfAndADayOfTwoReadingsRefusedAloud() throws Exception {
        String uid = user("13900010050");
        reading(uid, 3, 9, 138, 88, 72);   // three daytime readings in the week: a weekly report
        reading(uid, 4, 9, 136, 86, 70);
        reading(uid, 5, 9, 134, 84, 68);
        readingHoursAgo(uid, 1, 130, 85, 70);   // two in the last 24 hours: no daily report
        readingHoursAgo(uid, 2, 128, 82, 66);
        MainTabActivity main = startApp();
        tap(main, R.id.btn_healthreport);
        HealthReportActivity2 report = open(HealthReportActivity2.class);
        WebView web = report.findViewById(R.id.webview_container);
        // The page loads its report URL only after its server data arrive, so the test waits for a
        // loaded URL.
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The path holds the phone number directly followed by the uid, then report type 1, then a
        // startTimeStr query.
        assertTrue(url, url.startsWith("https://") && url.contains("/bloodPressureReportShow/13900010050" + uid + "/1?startTimeStr="));
        assertEquals(View.VISIBLE, web.getVisibility());

        // as on a phone, Download lies in the external storage the app's FileProvider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // the report page offers its PDF: the WebView hands the download to the page's listener
        shadowOf(web).getDownloadListener().onDownloadStart(APP.getString(R.string.base_url) + "report/health.pdf",
                "", "attachment", "application/pdf", -1);
        until(() -> "健康周报下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only files whose names end with the report suffix are matched, and exactly one must have
        // been written.
        File[] pdfs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles((d, n) -> n.endsWith("健康周报.pdf"));
        assertEquals(1, pdfs.length);
        // ISO-8859-1 maps each byte to one char, so the binary file's start can be compared with
        // the PDF magic header.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").startsWith("%PDF-"));
        // a report the server does not have fails, and the saved PDF stays as it was
        shadowOf(web).getDownloadListener().onDownloadStart(APP.getString(R.string.base_url) + "report/missing.pdf",
                "", "attachment", "application/pdf", -1);
        // A missing report shows the download_failed string, and the earlier file must still start
        // with the PDF header.
        until(() -> APP.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").startsWith("%PDF-"));

        // Releases the shared speech helper before the 24 h tab is chosen; the speech instance
        // checked below is the last one created after this point.
        TTSUtils.getInstance(APP).release();
        RadioButton day = report.findViewById(R.id.btn_24_report);
        // The button is marked pressed as a real touch would leave it, then clicked.
        day.setPressed(true);
        day.performClick();
        until(() -> report.findViewById(R.id.note_view).getVisibility() == View.VISIBLE);
        // Two readings fall inside the day, below the counts the note names, so the note replaces
        // the report and the WebView is hidden.
        assertEquals("白天监测数据少于3条，且夜间监测数据少于3条，故不能出具健康报告！", text(report.findViewById(R.id.note_view), R.id.tv_note_msg));
        assertEquals(View.GONE, web.getVisibility());
        // the system's speech engine reports it is ready and the note is read aloud
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(text(report.findViewById(R.id.note_view), R.id.tv_note_msg),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void nativeReportOfTheLast24Hours() {
        String uid = user("13900010051");
        // Over the last 24 hours SBP averages (150 + 130) / 2 = 140, DBP (95 + 85) / 2 = 90 and
        // the rate (80 + 70) / 2 = 75, from 2 readings.
        readingHoursAgo(uid, 1, 150, 95, 80);
        readingHoursAgo(uid, 2, 130, 85, 70);
        readingHoursAgo(uid, 30, 180, 110, 120);   // older than the report's day
        // The activity is built straight from newIntent for the uid, without going through the
        // main tabs.
        HealthReportActivity a = Robolectric.buildActivity(HealthReportActivity.class,
                HealthReportActivity.newIntent(APP, uid)).setup().get();
        until(() -> text(a.getWindow().getDecorView(), R.id.bloodAvgAll).length() > 0);
        View root = a.getWindow().getDecorView();
        assertEquals("140/90", text(root, R.id.bloodAvgAll));
        assertEquals("平均心率75次/分，正常", text(root, R.id.heartRateAll));
        assertTrue(text(root, R.id.report).contains("共测量2次"));
        // The two grids' data lists are joined through toString so values can be searched as text;
        // "180" must be absent because its reading is 30 hours old.
        String grids = "" + ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recyclerview_sbp_day)).getAdapter()).getData()
                + ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recyclerview_sdp_night)).getAdapter()).getData();
        assertTrue(grids, grids.contains("150") && grids.contains("130") && !grids.contains("180"));
    }

    @Test
    public void hoursChartFallsBackToTheServerWhenTheCacheIsEmpty() {
        String uid = user("13900010056");
        reading(uid, 0, 0, 126, 82, 71);
        // This reading is at 00:20 on the same date as the 00:10 one above, so the chart's two
        // points run 126 then 140 in time order.
        TestApp.server().addReading(uid, DateUtils.getTimeLocalString("yyyy-MM-dd HH:mm:ss", DateUtils.getNowDate(), "yyyy-MM-dd") + " 00:20:00", 140, 91, 88);
        LineChartView chart = new LineChartView(APP);
        List<List<LatestMeasuringModel>> got = new ArrayList<>();
        HoursPresenter presenter = new HoursPresenter(new IHoursView() {
            // The view callback records each list and hands it to Hours, which fills the chart;
            // the wait below ends on the first list.
            public void getLastDataComplete(List<LatestMeasuringModel> l) { got.add(l); new Hours().setLineChatViewDataForServer(chart, l); }
            public void noLatestData(String s) { }
            public String getUid() { return uid; }
            public String getNowDate() { return DateUtils.getNowDate(); }
            public void getHoursMeasuringForCache(List<MeasuringRecordBean> l) { }
            public void showLoading() { }
            public void showLoading(String msg) { }
            public void hideLoading() { }
        });
        // The presenter is asked for the whole span from the epoch to now; per the test's name, an
        // empty cache sends it to the server for the latest data.
        presenter.getHoursMeasuringForCache(new Date(0), new Date());
        until(() -> !got.isEmpty());
        List<PointValue> sbp = chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(2, sbp.size());
        assertEquals(126f, sbp.get(0).getY(), 0f);
        assertEquals(140f, sbp.get(1).getY(), 0f);
        assertEquals(88f, chart.getLineChartData().getLines().get(2).getValues().get(1).getY(), 0f);
    }
}
