/*
 * Handles the signed-in user's info. fetchUserInfo gets the raw answer, parseUserInfo turns it
 * into a UserInfoVO, and saveUserInfo and getUserInfo store and read it through UserInfoStore.
 * saveUserName and saveAvatar change one field of the stored copy and store it again, so a user
 * must be stored first. fetchAccount reads the wallet and ends the view's loading before handing
 * over the answer.
 */
package com.belravia.flm.broker.core.mvp.presenter;

import android.content.Context;

import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * The signed-in user: the user info from the backend, and the copy kept on the device.
 */
public class AccountPresenter extends BasePresenter {

    public AccountPresenter() {
    }

    public AccountPresenter(Context context) {
        super(context);
    }

    /** The raw user-info answer, for parseUserInfo. */
    public void fetchUserInfo(ResultCallback<ResponseBody> callback) {
        get("api/Account/UserInfo", null, ResponseBody.class, callback);
    }

    /** Reads the claims and the profile fields of a user-info answer; null when it cannot be read. */
    public UserInfoVO parseUserInfo(ResponseBody body) {
        try {
            // Expects an envelope whose Result object holds a Claims array of Key and Value pairs;
            // a missing Result, Claims, Key or Value throws JSONException and the method returns
            // null.
            JSONObject result = new JSONObject(body.string()).getJSONObject("Result");
            JSONArray claims = result.getJSONArray("Claims");
            // Email and role start as empty lists because the emails and role claims may repeat,
            // each adding one entry.
            UserInfoVO user = new UserInfoVO.Builder().setEmail(new ArrayList<String>()).setRole(new ArrayList<String>()).build();
            for (int i = 0; i < claims.length(); i++) {
                JSONObject claim = claims.getJSONObject(i);
                String value = claim.getString("Value");
                // Unknown keys are ignored; a repeated single-value key keeps its last value.
                switch (claim.getString("Key")) {
                    case "emails":
                        user.email.add(value);
                        break;
                    case "role":
                        user.role.add(value);
                        break;
                    case "preferred_username":
                        user.preferredUserName = value;
                        break;
                    case "phone_number":
                        user.phoneNumble = value;
                        break;
                    case "sub":
                        user.sub = value;
                        break;
                    case "name":
                        user.name = value;
                        break;
                }
            }
            // NickName wins over the name claim when present; without it, the claim's value, or
            // null, stays.
            user.name = result.optString("NickName", user.name);
            // Avatar and introducer id come from the profile fields, not the claims, and are null
            // when absent.
            user.avatar = result.optString("HeadImgUrl", null);
            user.introducterId = result.optString("IntroducerID", null);
            return user;
        } catch (JSONException | IOException e) {
            // Any JSON or read error gives null rather than a partly filled user.
            return null;
        }
    }

    public void saveUserInfo(UserInfoVO userInfo) {
        // Replaces the stored row, because UserInfoStore.save deletes the old one first.
        UserInfoStore.save(context(), userInfo);
    }

    public UserInfoVO getUserInfo() {
        return UserInfoStore.get(context());
    }

    /** The wallet and bank card; the view's loading ends with the answer. */
    public void fetchAccount(final ResultCallback<AccountVO> callback) {
        get("api/Account", null, AccountVO.class, (AccountVO data) -> {
            // view needs no null check here: deliver only runs this while a view is attached.
            view.onLoadFinished();
            callback.onSuccess(data);
        });
    }

    public void saveUserName(String name) {
        // getUserInfo returns null when nothing is stored, so a saved user is required.
        UserInfoVO user = getUserInfo();
        user.name = name;
        saveUserInfo(user);
    }

    public void saveAvatar(String avatar) {
        // Same precondition as saveUserName: a stored user must exist.
        UserInfoVO user = getUserInfo();
        user.avatar = avatar;
        saveUserInfo(user);
    }
}
