/*
 * Supplies a fixed list of eight JobModel entries, coded "0" to "7", through one shared instance.
 * get builds that instance on its first call and returns the same object afterwards, so the list
 * is created once per process.
 */
package cn.jk136.chufang.mvp.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放职业数据对象
 */

public class ProfessionModelLab {
    /**
     * Public static; stays null until get is first called.
     */
    public static ProfessionModelLab sJobModelLab;
    private Context mContext;
    private List<JobModel> mJobModels;

    /**
     * On later calls the context argument is ignored and the existing instance is returned.
     */
    public static ProfessionModelLab get(Context context) {
        if (sJobModelLab == null) {
            sJobModelLab = new ProfessionModelLab(context);
        }
        return sJobModelLab;
    }

    public ProfessionModelLab(Context context) {
        // The application context is stored so the held Context is not an Activity.
        mContext = context.getApplicationContext();
        mJobModels = new ArrayList<>();
        // Codes run "0" to "7" in the same order as the list, so a code's number equals its list
        // position.
        JobModel jobModel = new JobModel("0", "政、党、企、事业单位");
        JobModel jobModel1 = new JobModel("1", "专业技术人员");
        JobModel jobModel2 = new JobModel("2", "办事人员和有关人员");
        JobModel jobModel3 = new JobModel("3", "商业、服务人员");
        JobModel jobModel4 = new JobModel("4", "农、林、牧、渔、水利生产人员");
        JobModel jobModel5 = new JobModel("5", "生产、运输设备操作人员及有关人员");
        JobModel jobModel6 = new JobModel("6", "军人");
        JobModel jobModel7 = new JobModel("7", "特殊职业的其他从业人员");
        mJobModels.add(jobModel);
        mJobModels.add(jobModel1);
        mJobModels.add(jobModel2);
        mJobModels.add(jobModel3);
        mJobModels.add(jobModel4);
        mJobModels.add(jobModel5);
        mJobModels.add(jobModel6);
        mJobModels.add(jobModel7);
    }

    /**
     * Returns the internal list itself, so a caller's changes affect every later user.
     */
    public List<JobModel> getJobModels() {
        return mJobModels;
    }

    /**
     * Position must be 0 to 7; anything else throws IndexOutOfBoundsException.
     */
    public JobModel getJobModelItem(int position) {
        return mJobModels.get(position);
    }


}
