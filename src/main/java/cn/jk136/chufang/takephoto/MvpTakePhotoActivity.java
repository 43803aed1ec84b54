/*
 * Adds photo capture and gallery picking to an MVP activity through the TakePhoto library. One
 * lazily created TakePhoto instance serves both popup, which starts a pick, and onActivityResult,
 * which passes the returned intent back to that same instance so it can finish the pick and report
 * through takeSuccess, takeFail or takeCancel. Subclasses override takeSuccess to use the images;
 * failures are toasted.
 */
package cn.jk136.chufang.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.base.MvpActivity;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

/**
 * 带拍照/相册选图的MvpActivity，结果回调 takeSuccess
 */
public abstract class MvpTakePhotoActivity<P extends BasePresenter> extends MvpActivity<P> implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The activity is both host and result listener; the same instance has to be reused so
            // that the pick started in popup is matched with its result.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, after the superclass has handled
        // it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹出选择：拍照或从相册选择。limit 为可选张数，isCrop/isCompress 为是否裁剪/压缩
     */
    public void popup(Activity activity, int limit, boolean isCrop, boolean isCompress) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // The file name gets a timestamp so that successive captures do not overwrite
                    // each other; the uri serves only as a target for capture and single-image
                    // crop, and the multi-pick branches ignore it.
                    File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
                    Uri uri = Uri.fromFile(file);
                    // Default crop options when cropping is wanted; otherwise null, and only
                    // non-crop calls follow.
                    CropOptions cropOptions = isCrop ? new CropOptions.Builder().create() : null;
                    // Compression is set again before every pick, so a call with isCompress false
                    // also turns off compression left on by an earlier call.
                    getTakePhoto().onEnableCompress(isCompress ? CompressConfig.ofDefaultConfig() : null, isCompress);
                    // which is the index of the tapped item: 0 is the camera, 1 the gallery.
                    if (which == 0) {
                        if (isCrop) {
                            getTakePhoto().onPickFromCaptureWithCrop(uri, cropOptions);
                        } else {
                            getTakePhoto().onPickFromCapture(uri);
                        }
                    } else if (limit > 1) {
                        if (isCrop) {
                            getTakePhoto().onPickMultipleWithCrop(limit, cropOptions);
                        } else {
                            getTakePhoto().onPickMultiple(limit);
                        }
                    } else if (isCrop) {
                        getTakePhoto().onPickFromGalleryWithCrop(uri, cropOptions);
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
        // The library's failure message is shown unchanged.
        toastShow(msg);
    }

    @Override
    public void takeCancel() {
    }
}
