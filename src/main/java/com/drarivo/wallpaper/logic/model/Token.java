package com.drarivo.wallpaper.logic.model;

/**
 * A request signature: the time it was made, the user it is for and the signature itself.
 */
public class Token {

    /**
     * All fields are final and set only by the constructor, so a Token never changes after it is
     * built.
     */
    private final long timestamp;
    private final long uid;
    private final String signature;

    public Token(long timestamp, long uid, String signature) {
        this.timestamp = timestamp;
        this.uid = uid;
        this.signature = signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUid() {
        return uid;
    }

    public String getSignature() {
        return signature;
    }
}
