package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.model.TResult;

/**
 * Stand-in for TakePhoto's TakePhoto: takes a photo with the camera or picks one from the gallery,
 * and reports it to a TakeResultListener.
 */
public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickFromGallery();

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
