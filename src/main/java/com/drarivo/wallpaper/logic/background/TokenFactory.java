package com.drarivo.wallpaper.logic.background;

import com.drarivo.wallpaper.logic.model.Token;
import com.zuiapps.suite.utils.hash.HashUtil;

/**
 * Signs requests: the signature is md5("host:uid:timestamp"), timestamp in ms.
 */
public class TokenFactory {

    /** For the lab host (params "t", "s", "user_id"). */
    public static Token createToken(long userId) {
        return sign("lab", userId);
    }

    /** For the main host (params "timestamp", "signature", "user_id"). */
    public static Token createNiceAppToken(long userId) {
        return sign("niceapp", userId);
    }

    private static Token sign(String host, long userId) {
        // The same timestamp goes into the token and the hash. For example, user 42 at 1000 ms on
        // the main host signs md5("niceapp:42:1000").
        long timestamp = System.currentTimeMillis();
        return new Token(timestamp, userId, HashUtil.md5(host + ":" + userId + ":" + timestamp));
    }
}
