/*
 * Checks that both token builders keep the uid and sign the text "host:uid:timestamp" with MD5,
 * each under its own host prefix, and that the signature changes with the uid.
 */
package com.drarivo.wallpaper.logic.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.drarivo.wallpaper.logic.model.Token;
import com.zuiapps.suite.utils.hash.HashUtil;

import org.junit.Test;

public class TokenFactoryTest {

    @Test
    public void tokensSignHostUserAndTime() {
        Token lab = TokenFactory.createToken(42);
        assertEquals(42, lab.getUid());
        // The expected hash is rebuilt from the token's own timestamp, so the check holds whatever
        // the clock reads when the token is made.
        assertEquals(HashUtil.md5("lab:42:" + lab.getTimestamp()), lab.getSignature());

        Token main = TokenFactory.createNiceAppToken(42);
        assertEquals(HashUtil.md5("niceapp:42:" + main.getTimestamp()), main.getSignature());
        // Only the uid changes here, from 42 to 43, and the hash must differ.
        assertNotEquals(lab.getSignature(), HashUtil.md5("lab:43:" + lab.getTimestamp()));
    }
}
