/*
 * Wraps one BLE write as a job for the birbit job queue, so the queue schedules it by the given
 * priority. When the job runs, the device and byte array are handed to AndroidBleUtils. A failure
 * on the first run cancels the job, and a failure on any later run asks the queue to retry. The
 * other callbacks only log.
 */
package cn.jk136.chufang.ble;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class WriteDataJobs extends Job {


    private BleDevice bleDevice;

    private byte[] data;

    private int priority;
    public WriteDataJobs(int priority,BleDevice bleDevice,byte[] data) {
        // Not persistent, so the job lives only in memory and its device and byte array never need
        // serializing; the WriteBleData tag lets callers find or cancel all pending writes
        // together.
        super(new Params(priority).setPersistent(false).addTags("WriteBleData"));
        this.priority =priority;
        this.bleDevice = bleDevice;
        this.data = data;
        Log.i("gggg",priority+" WriteDataJobs goin");
    }

    @Override
    public void onAdded() {
        Log.i("gggg",priority+" WriteDataJobs  Onadded");
    }

    @Override
    public void onRun() throws Throwable {
        // Any exception thrown by the write reaches shouldReRunOnThrowable, which decides between
        // cancel and retry.
        AndroidBleUtils.getInstance().writeData(bleDevice,data);
        Log.i("gggg",priority+" WriteDataJobs  onRun");
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        Log.i("gggg",priority+" WriteDataJobs  onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        Log.i("gggg","WriteDataJobs  shouldReRunOnThrowable");
        // With runCount 1 the job is cancelled; any other count returns RETRY.
        if (runCount == 1)
            return RetryConstraint.CANCEL;
        else
            return RetryConstraint.RETRY;
    }

}
