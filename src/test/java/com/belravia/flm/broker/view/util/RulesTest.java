/*
 * Checks the text rules in CommonUtil and AmountInputFilter with fixed inputs: phone and bank card
 * validity, half-up rounding of amounts to two decimals, and which keystrokes the amount filter
 * lets into a field.
 */
package com.belravia.flm.broker.view.util;

import android.text.SpannableStringBuilder;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * `isValidPhone` takes a view rather than a string, so each sample is set into a new EditText.
     */
    private boolean phone(String text) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText(text);
        return CommonUtil.isValidPhone(edit);
    }

    @Test
    public void phoneAndCardRules() {
        assertTrue(phone("13812345678"));
        // Surrounding spaces are accepted. A valid number has exactly 11 digits and starts with 1.
        assertTrue(phone(" 13812345678 "));
        assertFalse(phone("1381234567"));
        assertFalse(phone("23812345678"));
        assertFalse(phone("138123456789"));
        assertFalse(phone("1381234567a"));
        // The two 16-digit numbers differ only in their last digit, so the last digit is checked
        // against the others, and a single "0" is refused.
        assertTrue(CommonUtil.isBankCardValid("6222021234567894"));
        assertTrue(CommonUtil.isBankCardValid("6212262201023557228"));
        assertFalse(CommonUtil.isBankCardValid("6222021234567895"));
        assertFalse(CommonUtil.isBankCardValid("0"));
    }

    @Test
    public void moneyIsRoundedHalfUpToTwoDecimals() {
        assertEquals("12.50", CommonUtil.normalizeAmount("12.5"));
        // 12.5 / 100 = 0.125, which rounds up to 0.13. The string form "1.0E7" is accepted and
        // written out in plain digits.
        assertEquals("0.13", CommonUtil.normalizeAmount("" + 12.5 / 100));
        assertEquals("10000000.00", CommonUtil.normalizeAmount("" + 1.0E7));
        // Negative halves round away from zero: -3.455 becomes -3.46.
        assertEquals("-3.46", CommonUtil.normalizeAmount("-3.455"));
        // `round(1.005)` must give exactly 1.01 even though 1.005 has no exact binary double.
        assertEquals(1.01, CommonUtil.round(1.005), 0);
        assertEquals(2.34, CommonUtil.round(2.344), 0);
        // 123456.789 / 100 = 1234.56789, which rounds to 1234.57.
        assertEquals("1234.57", CommonUtil.normalizeAmount("" + CommonUtil.round(123456.789 / 100)));
    }

    @Test
    public void amountFilterKeepsTwoDecimals() {
        AmountInputFilter filter = new AmountInputFilter();
        SpannableStringBuilder dest = new SpannableStringBuilder("12.3");
        // Arguments are source, start, end, dest, dstart and dend. Null keeps the typed text and
        // "" drops it, so a second decimal after "12.3" is allowed.
        assertNull(filter.filter("4", 0, 1, dest, 4, 4));
        // A third decimal, a second dot and a letter are all dropped.
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("12.34"), 5, 5));
        assertEquals("", filter.filter(".", 0, 1, dest, 4, 4));
        assertEquals("", filter.filter("a", 0, 1, dest, 0, 0));
        // A digit typed at the front of "12.34" is kept, since it only adds to the whole part.
        assertNull(filter.filter("9", 0, 1, new SpannableStringBuilder("12.34"), 0, 0));
    }
}
