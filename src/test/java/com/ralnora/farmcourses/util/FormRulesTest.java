/*
 * Checks the phone and ID number rules. A mobile number needs eleven digits starting with 1, and
 * an ID number passes, with an empty message, only with a correct check character and a real date,
 * from which IdCardUtil gives year, month and day.
 */
package com.ralnora.farmcourses.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormRulesTest {

    @Test
    public void phoneNumbersAreMainlandMobiles() {
        assertTrue(Regex.checkPhoneNumber("13812345678"));
        assertFalse(Regex.checkPhoneNumber("1381234567"));
        assertFalse(Regex.checkPhoneNumber("23812345678"));
    }

    @Test
    public void idCardNumbersAreCheckedAndGiveTheBirthDate() {
        // 11010519491231002X has a valid check character.
        assertEquals("", IdCardUtil.errorMessage("11010519491231002X"));
        // The same number with another check character, then with month 13: both give a non-empty
        // message.
        assertFalse(IdCardUtil.errorMessage("110105194912310021").isEmpty());
        assertFalse(IdCardUtil.errorMessage("110105194913310028").isEmpty());
        IdCardUtil card = new IdCardUtil("11010519491231002X");
        assertEquals("1949-12-31", card.getYear() + "-" + card.getMonth() + "-" + card.getDay());
    }
}
