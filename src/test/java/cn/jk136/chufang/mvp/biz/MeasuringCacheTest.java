/*
 * Robolectric tests that write band readings into the local greenDAO cache through HomePageBizImpl
 * and read them back through it and IHoursBizImpl. reading builds a record whose two dates are
 * both T0 plus a given number of minutes. Result flattens each reply into "minute:rate/sbp"
 * strings, or into "failed: " followed by the message. The tests check how the queries order
 * results, filter by user and time window, skip failed readings, and report an empty result
 * through loadFailed.
 */
package cn.jk136.chufang.mvp.biz;

import static org.junit.Assert.assertEquals;

import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.impl.HomePageBizImpl;
import cn.jk136.chufang.mvp.biz.impl.IHoursBizImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Readings kept in the local greenDAO cache, stored and read back through the biz classes.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuringCacheTest {

    /**
     * T0 is a fixed base time in milliseconds, and every reading's time is an offset from it.
     */
    private static final long T0 = 1_700_000_000_000L;
    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60_000L;

    private static MeasuringRecordBean reading(String uid, int minute, String rate, String sbp, String dbp) {
        // Both dates are set to the same instant; Result reads the time back as getMeasureTime.
        return new MeasuringRecordBean(rate, sbp, dbp, "0", new Date(T0 + minute * MIN), "1", "正常", "0", uid,
                new Date(T0 + minute * MIN));
    }

    /** Collects what a biz call hands its listener: the list, or "failed: message". */
    private static class Result implements OnLoadListener<List<MeasuringRecordBean>> {
        List<String> rows = new ArrayList<>();

        @Override
        public void loadSuccess(List<MeasuringRecordBean> list) {
            for (MeasuringRecordBean b : list) {
                // The time is turned back into minutes from T0. For example, a reading at minute
                // 30 with rate "73" and SBP "123" becomes "30:73/123".
                rows.add((b.getMeasureTime().getTime() - T0) / MIN + ":" + b.getHeartRate() + "/" + b.getSbp());
            }
        }

        @Override
        public void loadFailed(String errorMsg) {
            // An empty result reaches the listener here rather than as an empty list.
            rows.add("failed: " + errorMsg);
        }
    }

    @Test
    public void readingsAreStoredOnceAndQueriedBackPerUser() {
        HomePageBizImpl biz = new HomePageBizImpl();
        LinkedHashSet<MeasuringRecordBean> batch = new LinkedHashSet<>();
        for (int m = 0; m < 7; m++) {
            // Seven readings are made at minutes 0 to 60 in steps of 10, each with rate 70+m and
            // SBP 120+m. The reading at minute 60 has m = 6, so it reads 76/126.
            batch.add(reading("7", m * 10, String.valueOf(70 + m), String.valueOf(120 + m), "80"));
        }
        batch.add(reading("7", 65, "0", "0", "0"));        // a failed measurement
        batch.add(reading("8", 70, "99", "150", "95"));     // another user
        // The batch is saved under uid "7", but it also holds user 8's reading, which is stored
        // under its own uid.
        biz.saveMeasuringInCacheTX(batch, "7");
        // The same readings again, plus one new one: only the new one is stored.
        biz.saveMeasuringInCacheTX(new LinkedHashSet<>(Arrays.asList(reading("7", 0, "70", "120", "80"),
                reading("7", 80, "77", "127", "80"))), "7");

        Result five = new Result();
        biz.getFiveMeasuringDataForCache("7", five);
        // The five newest readings of user 7 run from newest to oldest. The all-zero reading at
        // minute 65 is left out, and minute 70 belongs to user 8.
        assertEquals(Arrays.asList("80:77/127", "60:76/126", "50:75/125", "40:74/124", "30:73/123"), five.rows);

        Result window = new Result();
        biz.findMeasuringByTweetyMinute("7", null, null, new Date(T0 + 50 * MIN), new Date(T0 + 70 * MIN), window);
        // The window from minute 50 to minute 70 returns readings in ascending order, includes the
        // reading at its lower bound, and leaves out the zero reading and the other user's
        // reading.
        assertEquals(Arrays.asList("50:75/125", "60:76/126"), window.rows);

        Result hours = new Result();
        new IHoursBizImpl().getHoursMeasuringForCache("7", new Date(T0 + 60 * MIN), new Date(T0 + 65 * MIN), hours);
        // The hours query keeps the failed reading and includes its upper bound at minute 65.
        assertEquals(Arrays.asList("60:76/126", "65:0/0"), hours.rows);

        Result none = new Result();
        new IHoursBizImpl().getHoursMeasuringForCache("9", new Date(T0), new Date(T0 + 90 * MIN), none);
        // A user with no readings gets the "暂无数据" message.
        assertEquals(Arrays.asList("failed: 暂无数据"), none.rows);
    }

    @Test
    public void uploadedFlagIsUpdatedInPlace() {
        HomePageBizImpl biz = new HomePageBizImpl();
        biz.saveMeasuringInCache(reading("7", 0, "70", "120", "80"), "7");
        biz.saveMeasuringInCache(reading("7", 10, "71", "121", "81"), "7");

        final List<MeasuringRecordBean> pending = new ArrayList<>();
        biz.findNotUpdateMeasuringData("7", "0", new OnLoadListener<List<MeasuringRecordBean>>() {
            @Override
            public void loadSuccess(List<MeasuringRecordBean> list) {
                pending.addAll(list);
            }

            @Override
            public void loadFailed(String errorMsg) {
            }
        });
        // Both readings saved under uid "7" are found as not yet uploaded.
        assertEquals(2, pending.size());
        pending.get(0).setIsUpdate("1");
        // The record whose flag was set is written back, so it no longer counts as pending.
        biz.updateMeasuringInCache(pending.get(0));

        Result left = new Result();
        biz.findNotUpdateMeasuringData("7", "0", left);
        assertEquals(1, left.rows.size());
        Result done = new Result();
        biz.findNotUpdateMeasuringData("9", "0", done);
        // A user with no pending readings gets the "暂无待更新数据！" message.
        assertEquals(Arrays.asList("failed: 暂无待更新数据！"), done.rows);
    }
}
