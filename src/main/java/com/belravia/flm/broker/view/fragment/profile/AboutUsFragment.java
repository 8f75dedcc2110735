/*
 * Shows the app version and two clickable rows: one opens the protocol screen, the other dials the
 * number shown in tvPhoneNumber. Dialing goes through EasyPermissions with request code 124.
 * callPhone dials at once when CALL_PHONE is held and otherwise asks for it.
 * onRequestPermissionsResult hands the system's answer to EasyPermissions, and the
 * @AfterPermissionGranted(124) mark lets EasyPermissions run callPhone again after a grant. A
 * denial shows a toast asking for the phone permission.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.account.ProtocalActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.ApkInstaller;
import com.belravia.flm.broker.view.util.LogUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * AboutUsFragment
 * 关于我们
 *
 */
public class AboutUsFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;

    /**
     * Passes an empty Bundle, so getArguments() is non-null for this fragment.
     */
    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getHostContext(),"请申请电话权限",Toast.LENGTH_SHORT).show();
        LogUtil.log("onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The version string resource is a format pattern, and the installed version name fills
        // its placeholder.
        tvVersion.setText(String.format(getString(R.string.current_version), ApkInstaller.getVersionName(getHostContext())));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(124)
    private void callPhone() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)){
            // Reads the number from the on-screen text at click time. ACTION_DIAL opens the dialer
            // with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tvPhoneNumber.getText()));
            startActivity(intent);
        }else{
            // The request code must match the 124 in @AfterPermissionGranted, or callPhone is not
            // rerun after the grant.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_sms),
                    124,
                    Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * The binding class attaches this handler to ll_protocol and ll_contact_us.
     */
    @OnClick({R.id.ll_protocol, R.id.ll_contact_us})
    public void onViewClicked(View view) {
        // Both rows share this handler, so the view id decides the action, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_protocol:
                ProtocalActivity.start(getHostContext());
                break;
            case R.id.ll_contact_us:
                callPhone();
                break;
        }
    }
}
