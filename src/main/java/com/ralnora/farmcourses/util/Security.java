/*
 * Encrypts and decrypts short strings with AES-GCM under a 128-bit key. key() makes that key on
 * first need and stores it Base64-encoded in the private "security" preferences. encryptData puts
 * a fresh random 12-byte IV before the ciphertext and tag, then Base64-encodes the result.
 * decryptData splits that same layout apart again. Both methods return null and empty input
 * unchanged and turn any exception into "".
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ralnora.farmcourses.app.MyApplication;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the saved login (account and password) unreadable in the preferences: AES-GCM with a key
 * made on this device at first use and kept in the app's private preferences.
 */
public class Security {
    private static final String PREFS = "security";
    private static final String KEY = "key";
    /**
     * decryptData reads exactly this many leading bytes as the IV, so both methods must use the
     * same length.
     */
    private static final int IV_LENGTH = 12;

    public static String encryptData(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag is 128 bits, and doFinal appends its 16 bytes to the ciphertext. A 5-byte
            // text therefore seals to 21 bytes, or 33 bytes with the IV, before Base64.
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes("UTF-8"));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure returns "", the same value decryptData gives for input it cannot open.
            return "";
        }
    }

    /** The text encryptData sealed; "" for anything else. */
    public static String decryptData(String data) {
        if (data == null || data.isEmpty()) {
            return data;
        }
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 decoded bytes are the IV and the rest is ciphertext plus tag. doFinal
            // throws when the tag does not match, as with another key or altered text, and input
            // shorter than 12 bytes also throws; the catch turns each of these into "".
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key() {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        if (stored == null) {
            byte[] raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            stored = Base64.encodeToString(raw, Base64.NO_WRAP);
            // commit() writes the new key before returning, so text sealed right after this can
            // still be opened after the process restarts.
            prefs.edit().putString(KEY, stored).commit();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }
}
