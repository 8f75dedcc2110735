/*
 * Drives a screen for recommending a customer for a project: it shows the project name and
 * commission from the fragment arguments, collects name, phone, sex, visit flag and remark, and
 * sends them through CustomerPresenter. The presenter is built in onAttach, attached in onCreate
 * and detached in onDestroy, so presenter calls are only valid in between. A submit click runs
 * validateInput, then submitCustomer, which may ask for confirmation of the remark before
 * submitRecommand calls the presenter, and success or error ends in a ResultDialog. The contact
 * button asks for the contacts permission and then lets the user pick a phone entry whose name and
 * number fill the form.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.RecommandResultVO;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.mvp.module.presenter.CustomerPresenter;
import com.belravia.flm.broker.view.contract.BaseView;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.dialog.RemarkConfirmDialog;
import com.belravia.flm.broker.view.widget.dialog.ResultDialog;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.guide.GuideStep;

import java.util.List;
import java.util.Properties;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 推荐客户
 */
public class RecommandCustomerFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, BaseView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edt_phone_numble)
    EditText edtPhoneNumble;
    @BindView(R.id.tv_to_contact)
    TextView tvToContact;
    @BindView(R.id.line_name)
    View lineName;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rbtn_male)
    RadioButton rbtnMale;
    @BindView(R.id.rbtn_female)
    RadioButton rbtnFemale;
    @BindView(R.id.cb_visit)
    CheckBox cbVisit;
    @BindView(R.id.edt_mark)
    EditText edtMark;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Host context saved in onAttach; initFocusListeners reads its colors through it.
     */
    private Context context;
    private CustomerPresenter presenter;
    /**
     * id, projectName and commission come from the arguments in initView, and sex is set by the
     * radio group listener. name, phone and mark are read only at submit time and are kept as
     * fields so the confirm-dialog callback can reuse them.
     */
    private String id, projectName, commission, name, phone, sex, mark;

    public RecommandCustomerFragment() {
    }

    public static RecommandCustomerFragment newInstance() {
        return new RecommandCustomerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Created here, before onCreate, because onCreate calls attachView on it and would throw
        // if it were still null.
        presenter = new CustomerPresenter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommand_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Missing arguments default to the empty string, so an absent "ID" is submitted as "".
        id = getArgument("ID", "");
        projectName = getArgument("Name", "");
        commission = getArgument("Commission", "");
        tvProjectName.setText(projectName);
        tvCommission.setText(commission);
        // The listener has to be set before the male button is checked on the next line. That
        // check fires onCheckedChanged and gives sex its default; otherwise sex would stay null
        // until the user taps a button.
        rgSex.setOnCheckedChangeListener(this);
        rbtnMale.setChecked(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initFocusListeners();
    }

    @Override
    protected void initData() {
        showContactGuide();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the localized label, not the button id, because sex is sent as text; any other id
        // leaves sex unchanged.
        switch (checkedId) {
            case R.id.rbtn_male:
                sex = getString(R.string.male);
                break;
            case R.id.rbtn_female:
                sex = getString(R.string.female);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate so presenter results stop reaching this view once it
        // is destroyed.
        presenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_to_contact, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_contact:
                pickContact();
                break;
            case R.id.tv_submit:
                // submitCustomer runs only when all three checks in validateInput pass; otherwise
                // a toast has already explained the failure.
                if (validateInput())
                    submitCustomer();
                break;
        }
    }

    /**
     * Each input has an underline view that turns subject_color while its field has focus and back
     * to divider_light when focus leaves; both underlines start as divider_light.
     */
    private void initFocusListeners() {
        lineName.setBackgroundColor(context.getResources().getColor(R.color.divider_light));
        linePhone.setBackgroundColor(context.getResources().getColor(R.color.divider_light));
        edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineName.setBackgroundColor(context.getResources().getColor(R.color.subject_color));
                } else {
                    lineName.setBackgroundColor(context.getResources().getColor(R.color.divider_light));
                }
            }
        });
        edtPhoneNumble.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linePhone.setBackgroundColor(context.getResources().getColor(R.color.subject_color));
                } else {
                    linePhone.setBackgroundColor(context.getResources().getColor(R.color.divider_light));
                }
            }
        });
    }

    private void showContactGuide() {
        // Guide 6 highlights the contact button, and when it completes guide 5 highlights the
        // submit button, so the two are shown in sequence, each only when GuideOverlay.shouldShow
        // allows it.
        if (GuideOverlay.shouldShow(getActivity(), 6)) {
            // Posting defers the overlay until the view has been laid out, so the highlight can
            // use its real position.
            tvToContact.post(new Runnable() {
                @Override
                public void run() {
                    new GuideOverlay(getActivity(), 6).highlight(tvToContact, 1)
                            .show(50, new GuideStep.GuideListener() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onComplete() {
                                    // after the contact guide, show the submit guide
                                    if (GuideOverlay.shouldShow(getActivity(), 5)) {
                                        tvSubmit.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GuideOverlay(getActivity(), 5)
                                                        .highlight(tvSubmit, 1)
                                                        .show(50);
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }
    }

    private boolean validateInput() {
        boolean isOK = false;
        // Checks run in order and stop at the first failure: an empty name, then an empty phone,
        // then a phone that CommonUtil.isValidPhone rejects. The last two share the same message.
        if (EditTextUtil.isEmpty(edtName)) {
            showToast(getString(R.string.empty_name));
        } else if (EditTextUtil.isEmpty(edtPhoneNumble)) {
            showToast(getString(R.string.vaild_phone));
        } else if (!CommonUtil.isValidPhone(edtPhoneNumble)) {
            showToast(getString(R.string.vaild_phone));
        } else {
            isOK = true;
        }
        return isOK;
    }

    private void submitCustomer() {
        Properties prop = new Properties();
        // Logs an analytics event with no properties on every submit attempt, including attempts
        // later cancelled in the confirm dialog.
        StatService.trackCustomKVEvent(getSafeContext(), "recommand_customer", prop);
        name = EditTextUtil.getText(edtName, "");
        phone = EditTextUtil.getText(edtPhoneNumble, "");
        mark = EditTextUtil.getText(edtMark, "");
        // When the remark needs confirmation, the request waits for onConfirm, and the visit
        // checkbox is read at that moment rather than at the click. Cancel only closes the dialog
        // and sends nothing.
        if (CommonUtil.needsConfirm(mark)) {
            final RemarkConfirmDialog dialog = new RemarkConfirmDialog(getSafeContext());
            dialog.setListener(new RemarkConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    submitRecommand(id, name, sex, phone, cbVisit.isChecked(), mark);
                }
            });
            dialog.show();
        } else {
            submitRecommand(id, name, sex, phone, cbVisit.isChecked(), mark);
        }
    }

    @Override
    public void showRecommandError(String message, int code) {
        final ResultDialog dialog;
        // A 403 shows the returned message with a fixed warning text in style 1, and any other
        // code shows a fixed heading with the message in style 2. In both cases the button only
        // dismisses the dialog and the form stays filled.
        if (code == 403) {
            dialog = new ResultDialog(getSafeContext(), message, getSafeContext().getResources().getString(R.string.warn_recommand_again), 1);
            dialog.show();
            dialog.setOnButtonClickListener(new ResultDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } else {
            dialog = new ResultDialog(getSafeContext(), "推荐失败", message, 2);
            dialog.show();
            dialog.setOnButtonClickListener(new ResultDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Hands the fields to the presenter with an empty string between sex and phone; only the
     * success path is handled here.
     */
    public void submitRecommand(String id, String name, String sex, String phone, boolean isVisited, String remark) {
        presenter.recommendCustomer(new ResultCallback<RecommandResultVO>() {
            @Override
            public void onSuccess(RecommandResultVO recommandResultVO) {
                final ResultDialog dialog = new ResultDialog(getSafeContext(),
                        "推荐成功", getSafeContext().getResources().getString(R.string.warn_recommand_suc), 0);
                dialog.show();
                // Outside taps are blocked, and both the button and the dismiss listener finish
                // the host activity, so leaving the success dialog always closes the screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnButtonClickListener(new ResultDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().finish();
                    }
                });
            }
        }, id, name, sex, "", phone, isVisited, remark);
    }

    /**
     * The code 124 in the annotation must match the one passed to requestPermissions, so
     * EasyPermissions calls this method again after the grant and the picker opens without a
     * second tap.
     */
    @AfterPermissionGranted(124)
    public void pickContact() {

        String permission = Manifest.permission.READ_CONTACTS;

        if (EasyPermissions.hasPermissions(getSafeContext(), permission)) {
            Uri contacts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            Intent pickContact = new Intent(Intent.ACTION_PICK, contacts);
            // Request code 0 is the one onActivityResult reads to fill the form from the chosen
            // contact.
            startActivityForResult(pickContact, 0);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.app_access_your_contacts_permission),
                    124, permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; after a plain denial, the contact
        // button asks again on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061: returning from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Toast.makeText(getSafeContext(), R.string.returned_from_app_settings_to_activity, Toast.LENGTH_SHORT).show();
        }
        switch (requestCode) {
            case 0:
                // A null intent means the picker returned nothing, so the form is left as is.
                // presenter.getContact must return at least one element: the first fills the name,
                // and a second, when present, fills the phone.
                if (data != null) {
                    Uri uri = data.getData();
                    String[] contact = presenter.getContact(uri);
                    edtName.setText(contact[0]);
                    if (contact.length > 1) {
                        edtPhoneNumble.setText(contact[1]);
                    }
                }
                break;
        }
    }

    /**
     * The BaseView loading callbacks are left empty, so this screen shows no loading state.
     */
    @Override
    public void onDataLoading() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onDataError() {

    }

    /**
     * Returns the fragment's current context, which is null while the fragment is not attached to
     * a host.
     */
    public Context getSafeContext() {
        return getContext();
    }
}
