// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions 1.x, not served for support Fragments).
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/** Asks to open the app's settings screen; the fragment gets request code 16061 back from it. */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final Fragment fragment;

    private AppSettingsDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        new AlertDialog.Builder(fragment.getActivity()).setTitle("需要权限")
                .setMessage("没有所需的权限，应用可能无法正常工作。请在应用设置中修改权限。")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.startActivityForResult(settings, DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * The library's Builder can also set the title, rationale, button texts and request code; this
     * one takes only the fragment, so the Chinese texts and 16061 are fixed.
     */
    public static class Builder {
        private final Fragment fragment;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment);
        }
    }
}
