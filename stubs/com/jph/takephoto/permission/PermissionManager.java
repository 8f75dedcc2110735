// Stand-in for TakePhoto 4.x's PermissionManager (com.jph.takephoto, not served).
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

/** Only the camera needs a permission: the gallery result comes back readable, and the picked file goes to the app's cache. */
public class PermissionManager {
    private static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;

    /**
     * The library's enum also has ONLY_CAMERA_DENIED and ONLY_STORAGE_DENIED; this one reports any
     * denial as DENIED.
     */
    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromCapture".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Fragment fragment = contextWrap.getFragment();
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.WAIT;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return granted ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the held call once granted; tells of a denial. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (TPermissionType.DENIED.equals(type)) {
            String tip = "没有相机权限，无法拍照";
            listener.takeFail(null, tip);
            Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        } else if (TPermissionType.GRANTED.equals(type)) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
