/*
 * Turns the recommend form's fields into a referral request and posts it through the base
 * presenter. A failed request goes to the view's recommend-error display instead of the base
 * handling. getContact reads the name and number of a picked contact row through the content
 * resolver. The methods share only what the base presenter holds.
 */
package com.belravia.flm.broker.mvp.module.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.data.model.vo.RecommandResultVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Recommending a customer to a project, and the contact picked for it.
 */
public class CustomerPresenter extends BasePresenter {

    public CustomerPresenter(Context context) {
        super(context);
    }

    /**
     * The map keys are the server's field names. takenBySelf goes in as a Boolean rather than a
     * string, and null arguments are put into the map unchanged.
     */
    public void recommendCustomer(ResultCallback<RecommandResultVO> callback, String projectId, String name, String sex,
                                  String idCard, String phone, boolean takenBySelf, String remark) {
        Map<String, Object> body = new HashMap<>();
        body.put("LaunchProjectID", projectId);
        body.put("Name", name);
        body.put("Sex", sex);
        body.put("IdentityCard", idCard);
        body.put("Phone", phone);
        body.put("IsTakenBySelf", takenBySelf);
        body.put("Remark", remark);
        post("api/Referrals", body, RecommandResultVO.class, callback);
    }

    /** A refusal (403: recommended already) goes to the screen's result dialog. */
    @Override
    protected void onFailure(String message, int code) {
        view.showRecommandError(message, code);
    }

    /** {name, phone} of the phone row picked in the contacts, or {""} when there is none. */
    public String[] getContact(Uri uri) {
        String[] contact = {""};
        // Only the display-name and number columns are requested, so column 0 is the name and
        // column 1 the number. Whitespace and dashes are stripped from the number, so "12 34-56"
        // becomes "123456".
        Cursor cursor = context().getContentResolver().query(uri, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                contact = new String[]{cursor.getString(0), cursor.getString(1).replaceAll("[\\s-]", "")};
            cursor.close();
        }
        // With no matching row, or a null cursor, the result is the one-element array, so callers
        // must check its length before reading a phone.
        return contact;
    }
}
