/*
 * Walks the two pay-password flows screen by screen against the fake backend. Setting a password
 * needs the SMS code and then the same six digits twice. Changing one needs the old password and
 * then the new one twice. Each step's screen is started from the intent the step before it opened,
 * so extras such as PhoneCode and OldPswd travel as the app passes them. payPassword reads the
 * stored value back as JSON text to show whether anything was saved.
 */
package com.belravia.flm.broker.profile;

import android.content.Intent;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.view.activity.profile.NewPayPswdActivity;
import com.belravia.flm.broker.view.activity.profile.NewPayPswdAgainActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdAgainActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdVerifyActivity;
import com.belravia.flm.broker.view.activity.profile.UpdatePayPswdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: setting the pay password (code, six digits twice) and changing it (old one, new one twice). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobsTest extends ProfileScreens {

    private String payPassword() {
        // toString on the Gson element gives JSON text: a JsonNull reads "null", and a stored
        // string keeps its quotes, such as "\"654321\"".
        return broker().get("PayPassword").toString();
    }

    @Test
    public void aPayPasswordIsSetWithTheSentCodeAndTheSameSixDigitsTwice() {
        // Adding null stores a JsonNull, so the broker starts with no pay password.
        broker().add("PayPassword", null);
        SetPayPswdVerifyActivity verify = start(SetPayPswdVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetPayPswdVerifyActivity.class).putExtra("UserInfoVO", UserInfoStore.get(RuntimeEnvironment.getApplication())));
        assertEquals("验证码已发送至13800138000", text(verify, R.id.tv_phone_number));
        // Pressing next with no code must toast and open nothing.
        click(verify, R.id.tv_next);
        assertEquals("验证码不能为空", toast());
        // Asking for a code starts the countdown label at 60s and lets server.lastCode return the
        // code the backend sent to that number.
        click(verify, R.id.tv_verify);
        assertEquals("60s", text(verify, R.id.tv_verify));
        type(verify.getWindow().getDecorView(), R.id.edt_code, server.lastCode("13800138000"));
        click(verify, R.id.tv_next);

        SetPayPswdActivity first = start(SetPayPswdActivity.class, opened(SetPayPswdActivity.class));
        // The sixth digit completes the input: the first screen finishes and opens the again
        // screen with the digits it carries.
        digits(first.findViewById(R.id.inputView), "654321");
        assertTrue(first.isFinishing());
        Intent again = opened(SetPayPswdAgainActivity.class);
        // A copy of the intent with PhoneCode set to x makes the backend reject the code, so the
        // screen toasts and finishes.
        SetPayPswdAgainActivity wrongCode = start(SetPayPswdAgainActivity.class, new Intent(again).putExtra("PhoneCode", "x"));
        digits(wrongCode.findViewById(R.id.inputView), "654321");
        assertEquals("验证码错误", toast());
        assertTrue(wrongCode.isFinishing());
        // On a mismatch this screen stays open and stores nothing, so the password still reads
        // "null".
        SetPayPswdAgainActivity mismatch = start(SetPayPswdAgainActivity.class, again);
        digits(mismatch.findViewById(R.id.inputView), "654320");
        assertEquals("两次输入密码不一致", toast());
        assertFalse(mismatch.isFinishing());
        assertEquals("null", payPassword());

        SetPayPswdAgainActivity match = start(SetPayPswdAgainActivity.class, again);
        digits(match.findViewById(R.id.inputView), "654321");
        assertEquals("支付密码已设置", toast());
        // Matching digits store the password and finish both this screen and the verify screen
        // started at the beginning.
        assertEquals("\"654321\"", payPassword());
        assertTrue(match.isFinishing());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void thePayPasswordIsChangedAfterTheOldOneIsCheckedAndTheNewOneRepeated() {
        UpdatePayPswdActivity check = start(UpdatePayPswdActivity.class, null);
        View input = check.findViewById(R.id.inputView);
        // The seed password is 123456: a wrong one toasts and keeps the screen open, and the right
        // one finishes it.
        digits(input, "000000");
        assertEquals("支付密码错误", toast());
        assertFalse(check.isFinishing());
        digits(input, "123456");
        assertTrue(check.isFinishing());

        NewPayPswdActivity first = start(NewPayPswdActivity.class, opened(NewPayPswdActivity.class));
        digits(first.findViewById(R.id.inputView), "112233");
        Intent again = opened(NewPayPswdAgainActivity.class);
        // The checked old password is passed forward in the OldPswd extra.
        assertEquals("123456", again.getStringExtra("OldPswd"));
        NewPayPswdAgainActivity mismatch = start(NewPayPswdAgainActivity.class, again);
        digits(mismatch.findViewById(R.id.inputView), "112234");
        assertEquals("两次密码不一致，请重新输入", toast());
        // Unlike the set flow, a mismatch here finishes the screen, so the same intent is started
        // again for the retry.
        assertTrue(mismatch.isFinishing());

        NewPayPswdAgainActivity match = start(NewPayPswdAgainActivity.class, again);
        digits(match.findViewById(R.id.inputView), "112233");
        assertEquals("密码已重置", toast());
        assertEquals("\"112233\"", payPassword());
        assertTrue(match.isFinishing());
    }
}
