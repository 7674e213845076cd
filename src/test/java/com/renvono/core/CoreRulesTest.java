/*
 * Checks two core rules with JUnit under Robolectric: text encrypted by GameBoxServer.encrypt must
 * decrypt again with AESCode for keys of different lengths, and ValidateUtilImpl's user name and
 * email checks must accept and refuse the expected inputs.
 */
package com.renvono.core;

import static org.junit.Assert.*;

import gamebox.GameBoxServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Test
    public void repliesDecodeWithKeysCutOrPaddedToSixteenBytes() {
        String json = "{\"Status\":1,\"Title\":\"活动\"}";
        String longKey = "i3rD2OWYiZ+8diY7Ie5bRz==", shortKey = "YOUR_AES_KEY";
        // Both the 24-character key and the 12-character key must round-trip, so AESCode has to
        // accept keys that are not 16 characters long.
        assertEquals(json, AESCode.desEncrypt(GameBoxServer.encrypt(json, longKey, "Ltmfl4e+ErqOsX=="), longKey, "Ltmfl4e+ErqOsX=="));
        assertEquals(json, AESCode.desEncrypt(GameBoxServer.encrypt(json, shortKey, "YOUR_AES_IV"), shortKey, "YOUR_AES_IV"));
        // Decrypting with a different key is expected to give null, not an exception or garbled
        // text.
        assertNull(AESCode.desEncrypt(GameBoxServer.encrypt(json, shortKey, "YOUR_AES_IV"), "YOUR_APP_SECRET_KEY", "YOUR_AES_IV"));
    }

    @Test
    public void userNamesFollowTheStatedRule() {
        // Lengths 6 and 16 pass while 5 and 17 fail in the next line, so a valid name has 6 to 16
        // characters.
        assertTrue(ValidateUtilImpl.CheckUserName("abc_12") && ValidateUtilImpl.CheckUserName("a234567890123456"));
        assertFalse(ValidateUtilImpl.CheckUserName("abc12") || ValidateUtilImpl.CheckUserName("a2345678901234567"));
        // A leading digit or a hyphen fails even at a valid length.
        assertFalse(ValidateUtilImpl.CheckUserName("1abcdef") || ValidateUtilImpl.CheckUserName("abc-def"));
        assertTrue(ValidateUtilImpl.matchEmail("player01@example.com"));
        assertFalse(ValidateUtilImpl.matchEmail("player01@") || ValidateUtilImpl.matchEmail("player01"));
    }
}
