/*
 * Wraps the TakePhoto library for choosing an avatar, and uploads an image file. The fragment must
 * be both TakePhoto's result listener and its invoke listener; TakePhotoImpl is bound through
 * TakePhotoInvocationHandler, and its results go back to the fragment, not to this class.
 * uploadAvatar sends an image file as multipart form data to api/Account/Avatar.
 */
package com.belravia.flm.broker.core.data.profile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.UpdateAvatarVO;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The avatar: picked from the gallery or taken with the camera (TakePhoto reports to the
 * fragment), then uploaded.
 */
public class TakePhotoHelper extends BasePresenter {

    /**
     * Used through the proxy returned by the invocation handler, not the plain TakePhotoImpl.
     */
    private final TakePhoto takePhoto;

    public <F extends Fragment & TakePhoto.TakeResultListener & InvokeListener> TakePhotoHelper(F fragment, Context context) {
        super(context);
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(fragment).bind(new TakePhotoImpl(fragment, fragment));
    }

    public TakePhoto getTakePhoto() {
        return takePhoto;
    }

    /** 0 the camera (through the FileProvider "<package>.fileprovider.download"), 1 the gallery. */
    public void pickPhoto(int source) {
        // Any value other than 1 takes the camera path.
        if (source == 1) {
            takePhoto.onPickFromGallery();
        } else {
            // The capture always writes the same avatar.jpg in the cache dir, replacing the last
            // one; the provider's paths must cover that folder, or getUriForFile throws
            // IllegalArgumentException.
            File file = new File(context.getCacheDir(), "avatar.jpg");
            takePhoto.onPickFromCapture(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider.download", file));
        }
    }

    public void uploadAvatar(ResultCallback<UpdateAvatarVO> callback, File image) {
        // The part is named file and typed image/jpeg whatever format the image has.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image)).build();
        // Sent with deliverRefusals false, so a refusal goes to the view.
        post("api/Account/Avatar", body, UpdateAvatarVO.class, callback, false);
    }
}
