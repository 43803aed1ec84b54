/*
 * Exercises the drug-intake screens under Robolectric against the Store from TestApp.server():
 * comparing a day's blood-pressure readings with the drugs taken, recording an intake through the
 * drug-search popup and the date and time pickers, the paged history, and the batch-number
 * look-up. setUp resets the Store, opens MainTabActivity for one account and keeps its uid.
 * intake() seeds drugRecords rows and Store.addReading seeds readings. The tests then read
 * adapters, chart data sets, toasts and the rows the app wrote back. Seeded times are built from
 * LocalDate.now(), so the compare screens' preselected days include the seeded yesterday.
 */
package cn.jk136.chufang.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.waitToast;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.charts.MyLineChart;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.DrugInquiryActivity;
import cn.jk136.chufang.mvp.ui.homepage.DrugTakeCompareActivity;
import cn.jk136.chufang.mvp.ui.homepage.DrugTakeCompareActivity2;
import cn.jk136.chufang.mvp.ui.homepage.DrugTakeRecordActivity;
import cn.jk136.chufang.mvp.ui.mine.DrugRecordActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.Store;

/**
 * Drug intake: compare readings with the drugs taken, record an intake, its history and
 * the drug look-up.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugTest {

    /**
     * Drug numbers from the Store's drug list; intake() derives the drug name from which one is
     * passed.
     */
    private static final String VALSARTAN = "国药准字H20040217";   // 缬沙坦胶囊 in the server's drug list
    private static final String NIFEDIPINE = "国药准字J20100079";  // 硝苯地平控释片
    /**
     * ISO date such as 2024-05-05; readings append " hh:mm:ss" to it and intakes append " hh:mm".
     */
    private final String yesterday = LocalDate.now().minusDays(1).toString();
    private Store store;
    private String uid;
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        store = TestApp.server();
        store.reset();
        // Opens the main tab signed in as this account; the helpers then file rows under its uid
        // from the Store.
        main = TestApp.mainTab("13700000057");
        uid = (String) store.user("13700000057").get("uid");
    }

    private void intake(String drugNum, String dosage, String datetime) {
        // Any drug number other than VALSARTAN is given the nifedipine name.
        store.insert("drugRecords", "uid", uid, "drugNum", drugNum, "dosage", dosage, "datetime", datetime,
                "drugName", drugNum.equals(VALSARTAN) ? "缬沙坦胶囊" : "硝苯地平控释片");
    }

    private static int rows(RecyclerView rv) {
        // Counts adapter data, not laid-out views, so rows off screen are included.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Rows beyond the screen have no view holder until laid out, so it scrolls and waits
        // before reading; the history test reads row 11 this way.
        rv.scrollToPosition(position);
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Types a drug name and picks the first suggestion the search pops up. */
    private static void pickDrug(DrugTakeRecordActivity a, String name) {
        ((EditText) a.findViewById(R.id.et_drug_name)).setText(name);
        // Suggestions appear in a PopupWindow once the search returns, so it waits until the
        // latest popup is showing.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerview_search_drug_list);
        // Builds the adapter's view for position 0 and clicks it, which is how the first
        // suggestion is chosen.
        list.getAdapter().getView(0, null, list).performClick();
    }

    @Test
    public void compareShowsTheIntakeAgainstTheDaysReadingsAndReadsItAloud() {
        store.addReading(uid, yesterday + " 08:00:00", 150, 95, 80);
        store.addReading(uid, yesterday + " 09:30:00", 140, 90, 75);
        store.addReading(uid, yesterday + " 11:00:00", 130, 85, 72);
        intake(VALSARTAN, "80mg", yesterday + " 09:00");
        // Only the first intake falls on yesterday, which the screen preselects, so one row shows
        // until today is added.
        intake(NIFEDIPINE, "30mg", LocalDate.now() + " 07:00");
        TTSUtils.getInstance(main).release();

        main.findViewById(R.id.btn_take_drug_compare).performClick();
        DrugTakeCompareActivity compare = TestApp.next(DrugTakeCompareActivity.class);
        RecyclerView rv = compare.findViewById(R.id.drug_take_records);
        // Only the valsartan intake shows, since today's nifedipine intake is outside the
        // preselected days.
        TestApp.waitFor(() -> rows(rv) == 1);
        assertEquals(yesterday + " 09:00", text(rv, 0, R.id.tv_drug_take_time));
        assertTrue(text(rv, 0, R.id.tv_drug_name).startsWith("缬沙坦胶囊"));
        // Baseline is the 08:00 reading (150) and the 09:30 reading (140) comes 30 minutes after
        // the 09:00 intake: 150 − 140 = 10.
        assertTrue(text(rv, 0, R.id.tv_drug_analasys).contains("服药30分钟后，高压下降10mmHg"));
        MyLineChart chart = compare.findViewById(R.id.line_chart_compare_day);
        assertEquals(yesterday, chart.getData().getDataSetByIndex(0).getLabel());
        // All three of yesterday's readings are plotted, the first being 150 at 08:00.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(150f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // Tapping the row's speaker icon speaks its analysis once the speech engine is ready.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_tts_playing).performClick();
        // the system's speech engine reports it is ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text begins with the same analysis shown in the row.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()
                .startsWith("服药30分钟后，高压下降10mmHg"));

        // the calendar adds today to the two preselected days
        compare.findViewById(R.id.tv_choose_date).performClick();
        // The calendar is a DialogFragment tagged "calendar_select" that appears after a
        // transaction, hence the wait.
        TestApp.waitFor(() -> compare.getSupportFragmentManager().findFragmentByTag("calendar_select") != null);
        Dialog calendar = ((DialogFragment) compare.getSupportFragmentManager().findFragmentByTag("calendar_select")).getDialog();
        TestApp.withText(calendar.findViewById(R.id.linear_ri_li), String.valueOf(LocalDate.now().getDayOfMonth())).performClick();
        calendar.findViewById(R.id.confirm_button).performClick();
        TestApp.waitFor(() -> rows(rv) == 2);
        // Today's nifedipine intake is listed first, ahead of yesterday's.
        assertTrue(text(rv, 0, R.id.tv_drug_name).startsWith("硝苯地平控释片"));
        // One data set per chosen day: the two preselected days plus today.
        assertEquals(3, chart.getData().getDataSetCount());
    }

    @Test
    public void anIntakeIsRecordedOnTheServerAndKeptAsALocalDraft() {
        main.findViewById(R.id.btn_take_drug_compare).performClick();
        DrugTakeCompareActivity compare = TestApp.next(DrugTakeCompareActivity.class);
        compare.findViewById(R.id.tv_action).performClick();
        DrugTakeRecordActivity record = TestApp.next(DrugTakeRecordActivity.class);

        pickDrug(record, "缬沙坦胶囊");
        ((EditText) record.findViewById(R.id.et_drug_dosage)).setText("80mg");
        record.findViewById(R.id.et_drug_datetime).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May, shown below as 2024-05-06.
        date.updateDate(2024, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Time 9:05 is written zero-padded as 09:05 after the date.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2024-05-06 09:05", ((EditText) record.findViewById(R.id.et_drug_datetime)).getText().toString());
        ((Spinner) record.findViewById(R.id.sp_emotion)).setSelection(1);
        ((EditText) record.findViewById(R.id.et_drug_sideffect)).setText("头晕");
        // Runs pending main-looper tasks, such as the spinner's selection callback, before the
        // submit reads the form.
        ShadowLooper.idleMainLooper();
        record.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功");
        assertTrue(record.isFinishing());

        // The only drugRecords row for the uid is the one the form just sent.
        Map<String, Object> stored = store.find("drugRecords", "uid", uid);
        assertEquals(VALSARTAN, stored.get("drugNum"));
        assertEquals("80mg", stored.get("dosage"));
        assertEquals("2024-05-06 09:05", stored.get("datetime"));
        assertEquals("平稳", stored.get("emotion"));
        assertEquals("头晕", stored.get("sideEffect"));

        // Reopening the record screen refills name, dosage and side effect from the draft kept
        // after the submit.
        compare.findViewById(R.id.tv_action).performClick();
        DrugTakeRecordActivity again = TestApp.next(DrugTakeRecordActivity.class);
        assertEquals("缬沙坦胶囊", ((EditText) again.findViewById(R.id.et_drug_name)).getText().toString());
        assertEquals("80mg", ((EditText) again.findViewById(R.id.et_drug_dosage)).getText().toString());
        assertEquals("头晕", ((EditText) again.findViewById(R.id.et_drug_sideffect)).getText().toString());
    }

    @Test
    public void theReadingJustBeforeTheIntakeIsTheBaseline() {
        // Readings at 07:00 (160), 08:00 (150) and 10:00 (140) around a 09:00 intake: the baseline
        // must be 08:00, the last one before it.
        store.addReading(uid, yesterday + " 07:00:00", 160, 100, 80);
        store.addReading(uid, yesterday + " 08:00:00", 150, 95, 78);
        store.addReading(uid, yesterday + " 10:00:00", 140, 90, 75);
        intake(VALSARTAN, "80mg", yesterday + " 09:00");

        main.findViewById(R.id.btn_take_drug_compare).performClick();
        RecyclerView rv = TestApp.next(DrugTakeCompareActivity.class).findViewById(R.id.drug_take_records);
        TestApp.waitFor(() -> rows(rv) == 1);
        // 10:00 is 1 hour 0 minutes after 09:00, and 150 − 140 = 10; a 07:00 baseline would give
        // 20.
        assertTrue(text(rv, 0, R.id.tv_drug_analasys).contains("服药1小时0分钟后，高压下降10mmHg"));
    }

    @Test
    public void aTypedNameThatWasNotPickedIsNotRecorded() {
        main.findViewById(R.id.btn_take_drug_compare).performClick();
        TestApp.next(DrugTakeCompareActivity.class).findViewById(R.id.tv_action).performClick();
        DrugTakeRecordActivity record = TestApp.next(DrugTakeRecordActivity.class);
        pickDrug(record, "缬沙坦胶囊");
        ((EditText) record.findViewById(R.id.et_drug_dosage)).setText("80mg");
        // Adds a second drug row, which becomes child 0 of ll_add_drug.
        record.findViewById(R.id.btn_add_drug).performClick();
        View typed = ((ViewGroup) record.findViewById(R.id.ll_add_drug)).getChildAt(0);
        ((EditText) typed.findViewById(R.id.et_drug_name)).setText("阿司");
        ((EditText) typed.findViewById(R.id.et_drug_dosage)).setText("5mg");
        record.findViewById(R.id.et_drug_datetime).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        record.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功");
        // The first drugRecords row is the picked valsartan, not the typed name.
        assertEquals(VALSARTAN, store.find("drugRecords", "uid", uid).get("drugNum"));
    }

    @Test
    public void historyListsIntakesNewestFirstAndLoadsMore() {
        // Twelve intakes on 2024-03-01 to 03-12, dosage d followed by "0mg", so day 12 gives
        // 120mg.
        for (int d = 1; d <= 12; d++) intake(VALSARTAN, d + "0mg", String.format("2024-03-%02d 08:00", d));
        // Switches to the tab holding the history button.
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_record).performClick();
        DrugRecordActivity history = TestApp.next(DrugRecordActivity.class);
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        // The first page holds 10 rows, newest first, so row 0 is 03-12 at 120mg.
        TestApp.waitFor(() -> rows(rv) == 10);
        assertEquals("2024-03-12 08:00", text(rv, 0, R.id.tv_drug_take_time));
        assertTrue(text(rv, 0, R.id.tv_drug_name).startsWith("缬沙坦胶囊"));
        assertTrue(text(rv, 0, R.id.tv_drug_name).contains("120mg"));
        // Scrolling to row 10 loads the next page, bringing the list to all 12 with 03-01 last.
        rv.scrollToPosition(10);
        TestApp.waitFor(() -> rows(rv) == 12);
        assertEquals("2024-03-01 08:00", text(rv, 11, R.id.tv_drug_take_time));
    }

    @Test
    public void drugLookUpByBatchNumber() {
        // Looks up a batch number the Store knows and checks each field of its record.
        DrugInquiryActivity inquiry = Robolectric.buildActivity(DrugInquiryActivity.class,
                DrugInquiryActivity.newIntent(main, "HB2023001")).setup().get();
        TestApp.waitFor(() -> "杜仲".equals(((TextView) inquiry.findViewById(R.id.tv_durg_name)).getText().toString()));
        assertEquals("HB2023001", ((TextView) inquiry.findViewById(R.id.tv_bath_no)).getText().toString());
        assertEquals("贵州遵义", ((TextView) inquiry.findViewById(R.id.tv_product_address)).getText().toString());
        assertEquals("2023-04-15", ((TextView) inquiry.findViewById(R.id.tv_harvest_time)).getText().toString());
        assertEquals("2年", ((TextView) inquiry.findViewById(R.id.tv_validity)).getText().toString());
    }

    @Test
    public void tabbedCompareShowsTheDaysIntakes() {
        store.addReading(uid, yesterday + " 10:00:00", 135, 88, 70);
        intake(VALSARTAN, "80mg", yesterday + " 09:00");
        // Built directly with the uid; its list and chart sit inside the viewpager page, so they
        // are found through it.
        DrugTakeCompareActivity2 compare = Robolectric.buildActivity(DrugTakeCompareActivity2.class,
                DrugTakeCompareActivity2.newIntent(main, uid, "1")).setup().get();
        RecyclerView rv = (RecyclerView) compare.findViewById(R.id.viewpager).findViewById(R.id.drug_take_records);
        TestApp.waitFor(() -> rows(rv) == 1);
        assertEquals(yesterday + " 09:00", text(rv, 0, R.id.tv_drug_take_time));
        assertTrue(text(rv, 0, R.id.tv_drug_name).startsWith("缬沙坦胶囊"));
        MyLineChart chart = compare.findViewById(R.id.viewpager).findViewById(R.id.line_chart_compare_day);
        // The chart's first point is yesterday's single 135 reading.
        assertEquals(135f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void tabbedCompareTakesTheDaysChosenInTheCalendar() {
        // Only today gets a reading, so the chart's first value shows which day is in data set 0.
        LocalDate today = LocalDate.now(), dayBefore = today.minusDays(2);
        store.addReading(uid, today + " 08:00:00", 128, 82, 66);
        DrugTakeCompareActivity2 compare = Robolectric.buildActivity(DrugTakeCompareActivity2.class,
                DrugTakeCompareActivity2.newIntent(main, uid, "1")).setup().get();
        MyLineChart chart = compare.findViewById(R.id.viewpager).findViewById(R.id.line_chart_compare_day);
        // Before any choice, data set 0 is yesterday, one of the preselected days.
        TestApp.waitFor(() -> chart.getData() != null && yesterday.equals(chart.getData().getDataSetByIndex(0).getLabel()));

        // today is picked and the preselected day before yesterday dropped: yesterday and today stay
        compare.findViewById(R.id.viewpager).findViewById(R.id.tv_choose_date).performClick();
        Dialog calendar = TestApp.dialog(compare, "calendar_select").getDialog();
        TestApp.withText(calendar.findViewById(R.id.linear_ri_li), String.valueOf(today.getDayOfMonth())).performClick();
        // If two days ago falls in the previous month, as on the 1st or 2nd, the calendar must
        // step back a month before that day can be clicked.
        if (dayBefore.getMonth() != today.getMonth()) calendar.findViewById(R.id.iv_current_datetime_minus_month).performClick();
        // Clicking the preselected day before yesterday deselects it.
        TestApp.withText(calendar.findViewById(R.id.linear_ri_li), String.valueOf(dayBefore.getDayOfMonth())).performClick();
        calendar.findViewById(R.id.confirm_button).performClick();
        TestApp.waitFor(() -> today.toString().equals(chart.getData().getDataSetByIndex(0).getLabel()));
        // Today and yesterday remain, with today first, so its 128 reading is the first point.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(yesterday, chart.getData().getDataSetByIndex(1).getLabel());
        assertEquals(128f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The confirm button also closes the calendar.
        assertFalse(calendar.isShowing());
    }

    @Test
    public void anIntakeNeedsAChosenDrugWithADoseAndATime() {
        DrugTakeRecordActivity record = Robolectric.buildActivity(DrugTakeRecordActivity.class).setup().get();
        // With no drug picked and no dosage, the submit is refused.
        record.findViewById(R.id.btn_submit).performClick();
        waitToast("药品名称只支持查询选择，不支持输入，请同时输入服药剂量！");

        ((EditText) record.findViewById(R.id.et_drug_name)).setText("没有这种药");
        // A name with no match gives a no-data toast from the search.
        waitToast("查无该数据");
        ((EditText) record.findViewById(R.id.et_drug_dosage)).setText("1片");
        record.findViewById(R.id.btn_submit).performClick();
        // A typed but unpicked name is still refused, even with a dosage.
        waitToast("药品名称只支持查询选择，不支持输入，请同时输入服药剂量！");

        ((EditText) record.findViewById(R.id.et_drug_name)).setText("");
        // A partial name still yields the suggestion; the earlier dosage is still filled in.
        pickDrug(record, "硝苯地平控释");
        record.findViewById(R.id.btn_submit).performClick();
        // With drug and dosage set, the missing time is the next check.
        waitToast("请选择服药时间！");
        // None of the refused submits reached the Store.
        assertEquals(0, store.rows("drugRecords").size());
    }

    @Test
    public void anEmptyHistoryShowsNoData() {
        DrugRecordActivity history = Robolectric.buildActivity(DrugRecordActivity.class,
                DrugRecordActivity.newIntent(main, uid)).setup().get();
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        // With no intakes, the list shows the no-data text.
        TestApp.waitFor(() -> TestApp.withText(rv, "暂无数据") != null);
    }
}
