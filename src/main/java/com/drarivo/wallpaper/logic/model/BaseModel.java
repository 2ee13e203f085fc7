package com.drarivo.wallpaper.logic.model;

/**
 * Outcome of a server answer. result reads true unless a parser marks a failure.
 */
public class BaseModel {

    /**
     * Starts true, so a model a parser never marks reports success.
     */
    private boolean result = true;
    private String reason;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
