package cn.jk136.chufang.takephoto;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.base.MvpActivity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * 带拍照/相册选图的MvpActivity，结果回调 takeSuccess
 */
public abstract class MvpTakePhotoActivity<P extends BasePresenter> extends MvpActivity<P> implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * 弹出选择：拍照或从相册选择。limit 为可选张数，isCrop/isCompress 为是否裁剪/压缩
     */
    public void popup(Activity activity, int limit, boolean isCrop, boolean isCompress) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
                        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                    } else {
                        getTakePhoto().onPickFromGallery();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toastShow(msg);
    }

    @Override
    public void takeCancel() {
    }
}
