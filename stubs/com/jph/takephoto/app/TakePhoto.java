// Stand-in for TakePhoto 4.x's TakePhoto (com.jph.takephoto, not served): picks one image from the gallery or the camera.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/**
 * The library's interface also declares multi-pick, crop and compress methods.
 */
public interface TakePhoto {
    void onPickFromGallery();

    /** The camera writes the photo to outPutUri (a content Uri the camera app may write, e.g. from a FileProvider). */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
