/*
 * Lets a user build a medication record from one or more drug rows plus a date, four spinner
 * answers and a side-effect note, then saves it through the business layer and posts it to the
 * server. onCreate binds the first drug row, wires the clicks and asks the business layer for the
 * stored record, and setData splits that record's comma-joined fields back into rows. Each drug
 * row, whether built in or added by addDrugLinearLayout, is registered in drugEdittext as a name
 * field mapped to its dosage field, and submit walks that map to build the payload. Name fields
 * get their suggestions through search, which queries the server by keyword and hands the results
 * back to the field that asked.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.DrugHBPBean;
import cn.jk136.chufang.mvp.bean.DrugTakeRecord;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugTakeRecordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.KeywordParams;
import cn.jk136.chufang.mvp.biz.IDrugTakeRecordSetBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.DrugTakeRecordSetBizImpl;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.CallbackDtaListener;
import cn.jk136.chufang.view.MyAutoCompleteTextView;
import cn.jk136.chufang.view.MyAutoCompleteTextViewHelperListener;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用药记录
 */

public class DrugTakeRecordActivity extends BaseActivity implements TimePickerFragment.TimePickerListener,AdapterView.OnItemSelectedListener {
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.et_drug_name)
    MyAutoCompleteTextView etName;
    @BindView(R.id.et_drug_dosage)
    EditText etDosage;
    @BindView(R.id.et_drug_datetime)
    EditText etDatetime;

    @BindView(R.id.sp_yichuan)
    Spinner spYichuan;
    @BindView(R.id.sp_emotion)
    Spinner spEmotion;
    @BindView(R.id.sp_sport)
    Spinner spSport;
    @BindView(R.id.sp_eating)
    Spinner spEating;

    @BindView(R.id.et_drug_sideffect)
    EditText etSideEffect;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_add_drug)
    Button btnAddDrug;

    /**
     * Set only by getData from the date picker; submit refuses to send while it is empty.
     */
    private String datetime;
    private String sideEffect;
    /**
     * Spinner answers written by onItemSelected; each stays null until its spinner reports a
     * non-placeholder item, and is sent as it stands.
     */
    private String yichuanStr;
    private String emotion;
    private String sport;
    private String eating;
    /**
     * Comma-joined strings rebuilt by submit from the three lists below on every press.
     */
    private String dosage;
    private String drugNum;
    private String drugName;
    /**
     * Read from shared preferences in onCreate, with an empty string as default, and used for both
     * loading and saving.
     */
    private String uid;

    /**
     * Buffer for the latest drug search, reused across searches: it is cleared on each successful
     * response before refilling and then handed to the requesting field.
     */
    private List<DrugHBPBean> searchResult = new ArrayList<>();
    /**
     * Per-submit scratch lists, cleared at the start of submit so a second press doesn't count the
     * rows twice.
     */
    private List<String> drugNameList = new ArrayList<>();
    private List<String> drugNumList = new ArrayList<>();
    private List<String> dosageList = new ArrayList<>();
    /**
     * One entry per drug row, keyed by the row's name field and holding its dosage field; submit
     * reads every entry.
     */
    private Map<MyAutoCompleteTextView,EditText> drugEdittext = new HashMap<>();

    private IDrugTakeRecordSetBiz iDrugTakeRecordSetBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_take_record);
        mTopTitleTextView.setText("新增用药记录");
        uid = (String) SPUtils.get(this, "uid", "");

        // setRawInputType changes only the content type shown to the keyboard, not other field
        // state; added rows get the same setting.
        etName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etName.setOnItemSelectedListener(new InputOnItemSelectedListener());
        // This helper listener sends keyword refreshes for this field to search and resets num.
        etName.setAutoCompleteTextViewHelpListener(new InputMyAutoCompleteTextViewHelperListener(etName));

        setListener();
        // Registers the built-in row so that submit reads it along with any added rows.
        drugEdittext.put(etName,etDosage);
        // The business object must exist before getDrugTakeRecord runs, because that method uses
        // it immediately.
        iDrugTakeRecordSetBiz = new DrugTakeRecordSetBizImpl();
        getDrugTakeRecord(uid);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling.
        backPressed();
        super.onBackPressed();
    }

    private void backPressed() {
        finish();
    }

    private void setListener() {
        RxView.clicks(mBackButton).subscribe(aVoid -> backPressed());

        // Tapping the date field opens a DatePickerFragment, and the chosen value comes back
        // through getData.
        RxView.clicks(etDatetime).subscribe(aVoid -> {
            DatePickerFragment datePickerFragment = new DatePickerFragment();
            dialogShow(datePickerFragment, "date_picker");
        });

        RxView.clicks(btnSubmit).subscribe(aVoid -> submit());

        // Empty arguments add a blank row; setData passes real values here to rebuild saved rows.
        RxView.clicks(btnAddDrug).subscribe(aVoid -> addDrugLinearLayout("","",""));

        // All four spinners share this activity's onItemSelected, which tells them apart by view
        // id.
        spYichuan.setOnItemSelectedListener(this);
        spEmotion.setOnItemSelectedListener(this);
        spSport.setOnItemSelectedListener(this);
        spEating.setOnItemSelectedListener(this);
    }

    /**
     * Inflates one more drug row into the ll_add_drug container, gives its name field its own item
     * and search listeners, prefills it when drugName is non-empty, and registers the name/dosage
     * pair in drugEdittext.
     */
    private void addDrugLinearLayout(String drugName, String drugNum, String dosage){
        LinearLayout addDrugLayout =  (LinearLayout) findViewById(R.id.ll_add_drug);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);// 2. 初始化LinearLayout.LayoutParams

        View addView = LayoutInflater.from(this).inflate(R.layout.include_add_drug,null);
        addDrugLayout.addView(addView);
        MyAutoCompleteTextView etDrugName = (MyAutoCompleteTextView) addView.findViewById(R.id.et_drug_name);
        etDrugName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        EditText etDosage = (EditText) addView.findViewById(R.id.et_drug_dosage);

        etDrugName.setOnItemSelectedListener(new InputOnItemSelectedListener());
        etDrugName.setAutoCompleteTextViewHelpListener(new InputMyAutoCompleteTextViewHelperListener(etDrugName));

        // Prefill marks the field finished and stores the drug name and approval number on it,
        // because submit accepts a row only when the field carries both, not just visible text.
        if(!TextUtils.isEmpty(drugName)){
            etDrugName.setFinishMark(true);
            etDrugName.setDrugName(drugName);
            etDrugName.setDrugApprovalNum(drugNum);
            etDrugName.setText(drugName);
            etDosage.setText(dosage);
        }

        drugEdittext.put(etDrugName,etDosage);


    }

    //  设置选择的日期
    @Override
    public void getData(String time) {
        // Keeps the picked value for submit's check and payload, and shows it in the field.
        datetime = time;
        etDatetime.setText(time);
    }

    /**
     * Does nothing once the activity is finishing. A fragment that is already added is removed in
     * the same transaction before being added under tag, and commitAllowingStateLoss lets the
     * commit proceed even after state has been saved.
     */
    private void dialogShow(DialogFragment dialogFragment, String tag) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (dialogFragment.isAdded()) {
            ft.remove(dialogFragment);
        }
        ft.add(dialogFragment, tag);
        // 提交状态
        ft.commitAllowingStateLoss();
    }


    /**
     * Posts the keyword to getDrugHbp. On code "0" it refills searchResult, toasting a not-found
     * message when the data is empty, and passes the keyword and list to the callback, which is
     * the asking field. Other codes show the server message without calling back, and failures
     * only toast.
     */
    private void search(String keyword, CallbackDtaListener<DrugHBPBean> calllback){
        KeywordParams params = new KeywordParams(keyword);
        addSubscription(apiStores_2.getDrugHbp(params), new ApiCallback<HttpResult<List<DrugHBPBean>>>() {

            @Override
            public void onSuccess(HttpResult<List<DrugHBPBean>> model) {
                if(model.code.equals("0")){
                    searchResult.clear();
                    if(model.data!=null && model.data.size()>0){
                        searchResult.addAll(model.data);
                    }else {
                        searchResult.clear();
                        toastShow("查无该数据");
                    }

                    calllback.setPostData(keyword,searchResult);
                }else {
                    toastShow(model.message);
                }

            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg,false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Only rows with a selected drug and dosage text count. Each list is joined with ',' (rows
     * X/x1/2 and Y/y1/1 give drugNum "x1,y1" and dosage "2,1"), the same separator setData splits
     * on.
     */
    private void submit(){
        drugNameList.clear();
        drugNumList.clear();
        dosageList.clear();
        //循环读取输入框内记录
        Iterator iter = drugEdittext.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<MyAutoCompleteTextView,EditText> entry = (Map.Entry) iter.next();
            MyAutoCompleteTextView key = entry.getKey();
            EditText value = entry.getValue();
            // A row qualifies only when both fields have non-blank text and the name field also
            // holds a drug name and approval number, which are set by picking a suggestion or by
            // prefill; typed text alone is not enough.
            if(!TextUtils.isEmpty(key.getText().toString().trim()) && !TextUtils.isEmpty(value.getText().toString().trim())
                    && !TextUtils.isEmpty(key.getDrugName()) && !TextUtils.isEmpty(key.getDrugApprovalNum())){
                drugNameList.add(key.getDrugName());
                drugNumList.add(key.getDrugApprovalNum());
                dosageList.add(value.getText().toString().trim());
            }

            System.out.println(key + "," + value);
        }
        drugName = AppUtils.listToString(drugNameList,',');
        drugNum = AppUtils.listToString(drugNumList,',');
        dosage = AppUtils.listToString(dosageList,',');
        Log.e("gggg","drugname-----"+drugName+"drugnum---"+drugNum+"dosage---"+dosage);
        sideEffect = etSideEffect.getText().toString().trim();

        // An empty drugNum or dosage means no row qualified, so the name/dosage hint is shown
        // before the date is checked.
        if(TextUtils.isEmpty(drugNum) || TextUtils.isEmpty(dosage)){
            toastShow("药品名称只支持查询选择，不支持输入，请同时输入服药剂量！");
        }else if(TextUtils.isEmpty(datetime)){
            toastShow("请选择服药时间！");
        }else {
            showProgressDialog("正在提交...");
            // The record goes to the business layer before the network call, so that copy is
            // stored whatever the server answers; drugName reaches only that copy, because the
            // request params take no drug name.
            updateOrInsertDrugTakeRecord(uid,drugNum,dosage,datetime,yichuanStr,emotion,sport,eating,sideEffect,drugName);
            DrugTakeRecordParams params = new DrugTakeRecordParams(uid,drugNum,dosage,datetime,yichuanStr,emotion,sport,eating,sideEffect);
            addSubscription(apiStores_2.submitDrugTakeRecord(params), new ApiCallback<HttpResult>() {

                @Override
                public void onSuccess(HttpResult model) {
                    toastShow(model.message,false);
                    // The screen closes only on code "0"; otherwise the message is shown and the
                    // input stays for another try.
                    if(model.code.equals("0")){
                        finish();
                    }

                }

                @Override
                public void onFailure(String msg) {
                    toastShow(msg,false);
                }

                @Override
                public void onFinish() {
                    // Runs after the request ends, so the progress dialog opened above is closed
                    // on both success and failure.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * @param uid
     * @param drugNum 药物批准文号
     * @param dosage  剂量
     * @param datetime 服药时间
     * @param yichuan 遗传
     * @param emotion 情绪
     * @param sport 体育锻炼频率
     * @param eating 饮食习惯
     * @param sideEffect 副作用
     * @param drugName 药物名称
     */
    private void updateOrInsertDrugTakeRecord(String uid, String drugNum, String dosage, String datetime, String yichuan,
                                               String emotion, String sport, String eating, String sideEffect,String drugName) {

        // Copies the submitted values into a new DrugTakeRecord and hands it, with uid, to
        // insertDrugTakeRecord.
        DrugTakeRecord bean = new DrugTakeRecord();
        bean.setUid(uid);
        bean.setDrugNum(drugNum);
        bean.setDosage(dosage);
        bean.setDatetime(datetime);
        bean.setYichuan(yichuan);
        bean.setEmotion(emotion);
        bean.setSport(sport);
        bean.setEating(eating);
        bean.setSideEffect(sideEffect);
        bean.setDrugName(drugName);

        iDrugTakeRecordSetBiz.insertDrugTakeRecord(bean,uid);
    }

    /**
     * Loads the saved record for uid and fills the form through setData; a failed load leaves the
     * form blank.
     */
    public void getDrugTakeRecord(String uid){
        iDrugTakeRecordSetBiz.getDrugTakeRecord(uid, new OnLoadListener<DrugTakeRecord>() {
            @Override
            public void loadSuccess(DrugTakeRecord bean) {
                setData(bean);
            }

            @Override
            public void loadFailed(String errMsg) {

            }
        });
    }

    private void setData(DrugTakeRecord record){
        // Nothing is restored unless drugNum and dosage are both present. The three fields are
        // split on ',' and matched by index, with the loop running over the approval numbers:
        // "A,B" / "n1,n2" / "1,2" fills the built-in row with A, n1, 1 and adds one row with B,
        // n2, 2.
        if (!TextUtils.isEmpty(record.getDrugNum()) && !TextUtils.isEmpty(record.getDosage())) {
            String[] drugNameList = record.getDrugName().split(",");
            String[] drugnumList = record.getDrugNum().split(",");
            String[] dosageList = record.getDosage().split(",");
            for(int i =0;i< drugnumList.length;i++){
                if(i==0){
                    etName.setFinishMark(true);
                    etName.setDrugName(drugNameList[i]);
                    etName.setDrugApprovalNum(drugnumList[i]);
                    etName.setText(drugNameList[i]);
                    etDosage.setText(dosageList[i]);
                }else {
                    addDrugLinearLayout(drugNameList[i],drugnumList[i],dosageList[i]);
                }

            }
            // Only the side effect is restored besides the drug rows; the date and the spinners
            // keep their defaults.
            etSideEffect.setText(record.getSideEffect());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String content = parent.getItemAtPosition(position).toString();
        // The placeholder item maps to null, so an unanswered spinner sends no value.
        if(content.equals("请选择")) {
            content = null;
        }
        switch (parent.getId()){
            case R.id.sp_yichuan:
                yichuanStr = content;
                break;
            case R.id.sp_emotion:
                emotion = content;
                break;
            case R.id.sp_sport:
                sport = content;
                break;
            case R.id.sp_eating:
                eating = content;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Position of the last suggestion picked in any name field. InputOnItemSelectedListener sets
     * it and resetMarkNum sets it back to -1; all rows share this one value.
     */
    private int num = -1;
    private class InputOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            num = position;
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Ties one name field to search: refreshPostData passes the typed key with this field as the
     * callback, so results reach only the field that asked.
     */
    private class InputMyAutoCompleteTextViewHelperListener  implements MyAutoCompleteTextViewHelperListener {
        private MyAutoCompleteTextView edittext;
        public InputMyAutoCompleteTextViewHelperListener(MyAutoCompleteTextView edittext){
            this.edittext = edittext;
        }
        @Override
        public void refreshPostData(String key) {
            search(key,edittext);
        }

        @Override
        public void resetMarkNum() {
            num = -1;
        }
    }
}
