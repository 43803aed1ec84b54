package cn.jk136.chufang.view.calendarMultiSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings that CalendarMultiSelectFragment reads when it is created. Callers set them first.
 */
public class CalendarConfig {
    /** 1: days can be picked. */
    public static int mMoShi = 1;
    /** 1: single-select mode, only the first pick counts. */
    public static int mDanXuanMoShi = 0;
    /** Days picked; the fragment edits this same list. */
    public static List<String> mDefalutCalendarData = new ArrayList<>();
    /** 1: past days cannot be picked. */
    public static int mYiGuoBuKeXuan = 0;
    /** 1: days after today cannot be picked. */
    public static int mMeiGuoBuKeXuan = 0;
    public static String mYiGuoBuKeXuanTiShi = "该日期不可选";
    /** Weekday labels ("周日".."周六") that cannot be picked; empty entries are ignored. */
    public static String[] mZhouJiBuKeXuan = new String[]{};
    public static String mZhouJiBuKeXuanTiShi = "该日期不可选";
}
