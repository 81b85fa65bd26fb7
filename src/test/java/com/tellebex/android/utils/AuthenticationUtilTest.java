/*
 * Unit tests for reading a JWT's expiry and checking it against the clock, using tokens built here
 * whose signature is a plain literal, so only the payload decides the result.
 */
package com.tellebex.android.utils;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationUtilTest {

    private static String jwt(String payload) {
        // Header and payload are encoded as URL-safe base64 with no line breaks or padding, the
        // JWT segment form, and joined with dots to a literal signature.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(), flags) + "."
                + Base64.encodeToString(payload.getBytes(), flags) + ".sig";
    }

    @Test
    public void expiryComesFromThePayloadAndDecidesValidity() {
        long now = System.currentTimeMillis() / 1000;
        // exp is in epoch seconds: an hour ahead is valid and one second in the past is not.
        long exp = AuthenticationUtil.getExpireTimeFromJWT(jwt("{\"sub\":\"a\",\"exp\":" + (now + 3600) + "}"));
        assertEquals(now + 3600, exp);
        assertTrue(AuthenticationUtil.isAuthValid(exp));
        assertFalse(AuthenticationUtil.isAuthValid(now - 1));
    }

    @Test
    public void aTokenWithoutExpiryOrMalformedCountsAsExpired() {
        // A payload without exp and a string with no segments both give -1, and a null token gives
        // an expiry that counts as invalid.
        assertEquals(-1, AuthenticationUtil.getExpireTimeFromJWT(jwt("{\"sub\":\"a\"}")));
        assertEquals(-1, AuthenticationUtil.getExpireTimeFromJWT("not-a-jwt"));
        assertFalse(AuthenticationUtil.isAuthValid(AuthenticationUtil.getExpireTimeFromJWT(null)));
    }
}
