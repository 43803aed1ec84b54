/*
 * Shows a dialog with a month grid in which days can be toggled in and out of a selection list,
 * and on confirm hands the sorted list to the hosting activity. onCreateDialog binds the views,
 * value() picks the current month, and ViewShowNianYue redraws the grid. To redraw,
 * setMoRenNianYue derives the month's first and last day and their weekdays, CreateBuJu pads the
 * days into whole weeks, and CreateView builds rows of seven cells through isCreateTextDanXuan and
 * CreateTextView. The arrows rewrite mXuanYear and mXuanMonth and redraw, day clicks edit
 * myiXuanZheData, and ValueIs reads that list to mark selected cells.
 */
package cn.jk136.chufang.view.calendarMultiSelect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.utils.DateUtils;

import com.jakewharton.rxbinding.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class CalendarMultiSelectFragment extends DialogFragment {
    public Context mContext;
    /**
     * Shown year and month as strings (yyyy and zero-padded MM), concatenated into yyyy-MM-dd
     * dates; value() replaces these initial values with the current month before the first draw.
     */
    public String mXuanYear = "2017";
    public String mXuanMonth = "02";
    /**
     * Two-digit first and last day numbers of the shown month, refreshed by setMoRenNianYue;
     * mJieShuRiQi decides how many day cells CreateBuJu creates.
     */
    public String mKaiSiRiQi = "01";
    public String mJieShuRiQi = "31";
    /**
     * Weekday of the month's first and last day, 0 for Sunday through 6 for Saturday, giving the
     * blank cells before day 1 and after the last day.
     */
    public int mZhouJi = 0;
    public int mMoZhouJi = 0;
    /**
     * Copied from CalendarConfig at construction; day cells get click handlers only when it is 1.
     */
    public int mMoShi = CalendarConfig.mMoShi;
    /**
     * Selected days as yyyy-MM-dd strings; this is the list object
     * CalendarConfig.mDefalutCalendarData referenced at construction, so toggling days edits that
     * same list.
     */
    List<String> myiXuanZheData = CalendarConfig.mDefalutCalendarData;
    @BindView(R.id.linear_ri_li)
    public LinearLayout mLinear_ri_li;
    @BindView(R.id.tv_current_datetime_day)
    TextView mTvCurrentDate;
    @BindView(R.id.iv_current_datetime_add_month)
    ImageButton ivAdd;
    @BindView(R.id.iv_current_datetime_minus_month)
    ImageButton ivMinus;
    @BindView(R.id.confirm_button)
    Button btnConfirm;
    @BindView(R.id.cancel_button)
    Button btnCancel;

    /**
     * Implemented by the hosting activity to receive the selection; if the activity does not
     * implement it, confirm does nothing.
     */
    public interface CalendarMultiSelectListener{
        void getData(List<String> data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_calendar_multi_select, null);

        ButterKnife.bind(this, contentView);
        value();
        setListener();

        // setOnClickListener marks a view clickable, so the forward arrow can only be disabled
        // after setListener has run; the first month shown is the current one, which may not be
        // advanced past.
        ivAdd.setClickable(false);
        return builder.setView(contentView).create();

    }


    public void setListener(){
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the month in the header text, parsed with the same yyyy年MM月 pattern
                // nianYueShow writes, then extracts year and month from the result.
                String nowSelectYmData = DateUtils.addMinusMonth("yyyy年MM月" ,mTvCurrentDate.getText().toString().trim(),1);
                mXuanYear = DateUtils.getTimeLocalString("yyyy年MM月",nowSelectYmData,"yyyy");
                mXuanMonth = DateUtils.getTimeLocalString("yyyy年MM月",nowSelectYmData,"MM");

                setAddMinusClick(nowSelectYmData);

                ViewShowNianYue();

            }
        });
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backward navigation has no lower bound; it only lets setAddMinusClick re-enable
                // the forward arrow.
                String nowSelectYmData = DateUtils.addMinusMonth("yyyy年MM月" ,mTvCurrentDate.getText().toString().trim(),-1);
                mXuanYear = DateUtils.getTimeLocalString("yyyy年MM月",nowSelectYmData,"yyyy");
                mXuanMonth = DateUtils.getTimeLocalString("yyyy年MM月",nowSelectYmData,"MM");

                setAddMinusClick(nowSelectYmData);

                ViewShowNianYue();

            }
        });

        RxView.clicks(btnConfirm).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Without a listener activity the click is ignored and the dialog stays open.
                if (getActivity() instanceof CalendarMultiSelectListener) {
                    CalendarMultiSelectListener listener = (CalendarMultiSelectListener) getActivity();
                    List<String> selectData = new ArrayList<>();
                    for (String day : myiXuanZheData) {
                        String date = DateUtils.getTimeLocalString("yyyy-MM-dd", day, "yyyy-MM-dd");
                        selectData.add(date);
                    }
                    final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    // Sorts newest first because o2 is compared with o1; an entry that fails to
                    // parse makes the comparator return 1.
                    Collections.sort(selectData, new Comparator<String>() {
                        public int compare(String o1, String o2) {
                            int b = 0;
                            try {
                                b = df.parse(o2).compareTo(df.parse(o1));
                            } catch (ParseException e) {
                                e.printStackTrace();
                                b = 1;
                            }
                            return b;
                        }
                    });
                    // The listener receives a new list, not myiXuanZheData itself.
                    listener.getData(selectData);
                    getDialog().dismiss();
                }
            }
        });

        RxView.clicks(btnCancel).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * 设置加减按钮是否可点击
     * @param currentSelectDate 当前显示日期
     */
    private void setAddMinusClick(String currentSelectDate){
        // Compares the shown month with the current month, both built from yyyy年MM月 text that
        // carries no day; forward navigation is enabled only while the shown month is earlier,
        // with a green or gray arrow to match.
        Date currentdate = DateUtils.stringToDate(currentSelectDate,"yyyy年MM月");
        Date now = DateUtils.stringToDate(DateUtils.getNowDate("yyyy年MM月"),"yyyy年MM月");
        if(currentdate.before(now)){
            ivAdd.setClickable(true);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_green));
        }else{
            ivAdd.setClickable(false);
            ivAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_arrow_gray));
        }
    }

    //显示年月
    public void nianYueShow(String nianStr,String yueStr){
        // Writes the header in the yyyy年MM月 form that the arrow handlers parse back.
        mTvCurrentDate.setText(nianStr+"年"+yueStr+"月");
    }

    //生成默认年月
    public void setMoRenNianYue(){
        // Must run after mXuanYear or mXuanMonth change and before CreateBuJu, which reads the
        // four values set here.
        mKaiSiRiQi = getFirstDayOfMonth(Integer.valueOf(mXuanYear),Integer.valueOf(mXuanMonth));
        mJieShuRiQi = getLastDayOfMonth(Integer.valueOf(mXuanYear),Integer.valueOf(mXuanMonth));
        // Weekdays come from the real dates: a 28-day month starting on Wednesday gives mZhouJi 3
        // and mMoZhouJi 2 (Tuesday).
        mZhouJi = getWeekOfDate(mXuanYear+"-"+mXuanMonth+"-"+mKaiSiRiQi);
        mMoZhouJi = getWeekOfDate(mXuanYear+"-"+mXuanMonth+"-"+mJieShuRiQi);
    }

    //初始化
    public void value(){

        // In single-select mode this notice appears each time the dialog is created.
        if(CalendarConfig.mDanXuanMoShi == 1){
            Toast.makeText(mContext, "单选模式,只会取第一次选择", Toast.LENGTH_SHORT).show();
        }
        mXuanYear = getCurrentYearMonth(1);
        mXuanMonth = getCurrentYearMonth(2);

        ViewShowNianYue();


    }

    //显示日历
    public void ViewShowNianYue(){
        // Header and grid both depend on the values setMoRenNianYue derives, so it goes first.
        setMoRenNianYue();
        nianYueShow(mXuanYear,mXuanMonth);
        CreateBuJu();
    }


    //创建布局
    public void CreateBuJu(){

        // Clears the previous month's rows so redraws do not stack grids.
        mLinear_ri_li.removeAllViews();

        int jieshu = Integer.valueOf(mJieShuRiQi);


        // Leading blanks, days and trailing blanks up to Saturday always fill whole weeks: a
        // 31-day month starting on Friday gives 5 + 31 + (6 - 0) = 42 cells, six rows; the
        // Wednesday example gives 3 + 28 + 4 = 35.
        int arrnum = mZhouJi + jieshu + (6 - mMoZhouJi);

        String [] mArrData = new String[arrnum];

        // Index mZhouJi is blanked here too but the next loop overwrites it with day 1.
        for (int i=0; i<=mZhouJi;i++){
            mArrData[i] = "";
        }
        for (int i=1; i<=jieshu;i++){
            // Day i goes to index mZhouJi + i - 1, so day 1 lands under its weekday column, Sunday
            // being column 0.
            mArrData[(mZhouJi+i)-1] = i+"";
        }

        // Trailing blanks fill the indices after the last day up to the end of the array.
        for (int i=1; i<=(6 - mMoZhouJi);i++){
            mArrData[(mZhouJi+jieshu-1)+i] = "";
        }

        CreateView(mArrData);
    }

    //创建布局
    public void CreateView(String [] Array){
        LinearLayout linearLayout;
        int i1 = 0;
        linearLayout = CreateLinearLayout(1);

        // Cells go into the current row until it holds seven; then the row is attached to
        // mLinear_ri_li and a fresh row begins.
        for (int i=0; i < Array.length;i++) {
            if (Array[i] != null) {
                LinearLayout linearLayout2 = CreateLinearLayout(2);
                // The enabled or disabled cell is built first; if ValueIs finds the day already
                // selected, a selected, clickable cell replaces it, so a selected day shows as
                // selected even on a blocked weekday or a future date.
                TextView linearLayoutTextView = isCreateTextDanXuan(Array[i]);

                String[] ValueIsX = ValueIs(mXuanYear + "-" + mXuanMonth + "-" + Array[i],Array[i]);
                if (ValueIsX[0].equals("true")) {
                    TextView linearLayoutTextViewtrue = CreateTextView(Array[i], true,true,"");
                    linearLayout2.addView(linearLayoutTextViewtrue);
                }else{
                    linearLayout2.addView(linearLayoutTextView);
                }
                linearLayout.addView(linearLayout2);


                i1 = i1 + 1;
                if (i1 == 7) {
                    mLinear_ri_li.addView(linearLayout);
                    linearLayout = CreateLinearLayout(1);
                    i1 = 0;
                } else if (((Array.length)-1) == i) {
                    mLinear_ri_li.addView(linearLayout);
                    linearLayout = CreateLinearLayout(1);
                }
            }
        }
    }


    //判断显示控件是否可选择
    public TextView isCreateTextDanXuan(String Day){
        // Sets the cell state in two passes: a weekday label matching a non-empty entry of
        // mZhouJiBuKeXuan makes the day unclickable with that hint. Then, when mMeiGuoBuKeXuan is
        // 1, a day later than now becomes unclickable with mYiGuoBuKeXuanTiShi, overriding the
        // first pass.
        String RiQi = mXuanYear+"-"+mXuanMonth+"-"+Day;
        Boolean isC = false;
        if(CalendarConfig.mZhouJiBuKeXuan.length > 0){
            for (int i=0; i < CalendarConfig.mZhouJiBuKeXuan.length;i++){
                isC = false;
                if(!CalendarConfig.mZhouJiBuKeXuan[i].equals("") && CalendarConfig.mZhouJiBuKeXuan[i].equals(getCurrentWeekOfMonth(RiQi)) ){
                    isC = true;
                    break;
                }
            }
        }
        // Blank padding cells keep this plain TextView, with no text or listener.
        TextView textView = new TextView(mContext);
        if(isC){
            if(Day.length()>0){
                textView = CreateTextView(Day, false,false,CalendarConfig.mZhouJiBuKeXuanTiShi);
            }
        }else{
            if(Day.length()>0){
                textView = CreateTextView(Day, false,true,"");
            }
        }

        if(CalendarConfig.mMeiGuoBuKeXuan == 1){
            if(Day.length()>0){
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = mXuanYear + "-" + mXuanMonth + "-" + Day;

                try {
                    Date m = sdf.parse(date);

                    Date jintian = new Date();


                    // The parsed date is midnight of its day, so today is not after now and stays
                    // selectable; only later days are blocked.
                    if (m.after(jintian)) {
                        textView = CreateTextView(Day,false,false,CalendarConfig.mYiGuoBuKeXuanTiShi);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return textView;
    }


    //获得星期几
    public String getCurrentWeekOfMonth(String dateStr) {
        // Returns the label at DAY_OF_WEEK - 1, Sunday first; an unparsable string, such as a
        // padding cell's date ending in a dash, yields an empty string.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] day_of_week = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar c = Calendar.getInstance();

        String value = "";
        try {
            c.setTime(format.parse(dateStr));
            int dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
            value = day_of_week[dayForWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 返回当前日期是否存在选择的时间里 0是否存在 1当前int数组里的位置值
     */
    public String[] ValueIs(String Time,String RiQi){

        // Returns whether the day is selected and its index in myiXuanZheData; blank day text
        // gives not selected, index 0.
        String[] x = {"false","0"};

        if(!TextUtils.isEmpty(RiQi)){

            // Re-formats a possibly one-digit day (yyyy-MM-d) to yyyy-MM-dd so it matches stored
            // entries; if a day occurs twice the last index wins.
            String date = DateUtils.getTimeLocalString("yyyy-MM-d",Time,"yyyy-MM-dd");

            for(int i=0;i<myiXuanZheData.size();i++){
                if(myiXuanZheData.get(i).equals(date)){
                    x[0] = "true";
                    x[1] = i+"";
                }
            }
        }
        return x;
    }


    /**
     * Returns 0 for Sunday through 6 for Saturday, the column index CreateBuJu pads by.
     */
    public int getWeekOfDate(String date) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dates = null;
        try {
            dates = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int[] weekDays = {0, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dates);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)  w = 0;
        return weekDays[w];
    }


    //得到一个月的第一天
    public String getFirstDayOfMonth(int year,int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // getMinimum(DATE) is 1, so this always yields 01.
        cal.set(Calendar.DAY_OF_MONTH,cal.getMinimum(Calendar.DATE));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String wei = sdf.format(cal.getTime());
        return wei;
    }

    //得到一个月的最后一天
    public String getLastDayOfMonth(int year,int month) {
        Calendar cal = Calendar.getInstance();
        // Day is set to 1 before year and month so getActualMaximum works on a valid date in the
        // target month; a day such as today's 31st could otherwise roll into the following month
        // and report that month's length.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DATE));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String wei = sdf.format(cal.getTime());
        return wei;
    }

    //获取当前年月 1:年, 2:月, 3:日
    public String getCurrentYearMonth(int is) {
        // Selector 1 returns the year as yyyy, 2 the month as zero-padded MM, 3 today's unpadded
        // day from a fresh Date; any other value returns null.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH,cal.getMinimum(Calendar.DATE));
        if(is ==1){
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String nian = sdf.format(cal.getTime());
            return nian;
        }else if(is ==2){
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MM");
            String yue = sdf.format(cal.getTime());
            return yue;
        }else if(is==3){
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("d");
            String ri = sdf.format(new Date());
            return ri;
        }
        return null;
    }

    //创建Textview 日期 是否选择 是否可点击 提示
    public TextView CreateTextView(final String XinShiStr, final boolean isSelected,final boolean isClickable, final String TiShi){

        final TextView textView = new TextView(mContext);
        // Cells are 100 by 100 pixels with 14 sp text.
        LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(100,
                100);
        textView.setLayoutParams(linearlayoutParams);
        textView.setText(XinShiStr);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5,5,5,5);

        //默认颜色
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.calendar_text_normal));

        if(isSelected){
            //如果选择
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.calendar_select_text_red));
            textView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.calendar_select_background));

        }

        // The unclickable style is applied after the selected one, so it overrides colour and
        // background when both flags apply.
        if(!isClickable){
            //如果不可点击
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.calendar_text_gray));
            textView.setBackground(null);
        }

        // Listeners are attached only when mMoShi is 1; otherwise cells are display-only.
        if(mMoShi == 1 && XinShiStr != ""){
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isClickable){
                        String day = (mXuanYear + "-" + mXuanMonth + "-" + XinShiStr);
                        // Selection is re-checked through ValueIs, not isSelected, because the
                        // list may have changed since the cell was drawn.
                        String[] strings = ValueIs(day,XinShiStr);

                        if (strings[0].equals("true")){
                            textView.setTextColor(ContextCompat.getColor(mContext,R.color.calendar_text_normal));
                            textView.setBackground(null);
                            int i = Integer.valueOf(strings[1]);
                            // i is an int, so List.remove(int) removes by position, the index
                            // ValueIs reported, not by value.
                            myiXuanZheData.remove(i);
                        }else{
                            //判断单选模式
                            if(CalendarConfig.mDanXuanMoShi == 1&& myiXuanZheData.size() == 1){
                                // Single-select mode refuses another day while one is held; the
                                // held day must be deselected first.
                                Toast.makeText(mContext, "单选模式,只能选择一次", Toast.LENGTH_SHORT).show();
                            }else{
                                textView.setTextColor(ContextCompat.getColor(mContext,R.color.calendar_select_text_red));
                                textView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.calendar_select_background));
                                // Stored padded as yyyy-MM-dd, the form ValueIs compares against.
                                String fomatday = DateUtils.getTimeLocalString("yyyy-MM-d",day, "yyyy-MM-dd");
                                myiXuanZheData.add(fomatday);
                            }

                        }
                    }else{
                        Toast.makeText(mContext, TiShi, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return textView;
    }


    /**
     * 1水平方向的行 2子元素View
     * @param leix 类型
     */
    public LinearLayout CreateLinearLayout(int leix){
        // Type 1 is a full-width horizontal week row with 15 px top and bottom padding; type 2 is
        // a zero-width cell with weight 1, so seven cells split a row evenly and centre their
        // content.
        LinearLayout linearLayout = new LinearLayout( mContext);
        LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if(leix == 2){
            linearlayoutParams = new LinearLayout.LayoutParams( 0 ,
                    LinearLayout.LayoutParams.MATCH_PARENT,1);
        }
        linearLayout.setLayoutParams(linearlayoutParams);

        if(leix == 1){
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);//水平方向
            linearLayout.setPadding(0,15,0,15);
        }else if(leix == 2){
            linearLayout.setGravity(Gravity.CENTER);//居中
        }

        return linearLayout;
    }
}
