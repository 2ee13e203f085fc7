package com.drarivo.wallpaper.logic.model;

/**
 * An answer whose "result" was not 1; reason holds the server's text.
 */
public class ErrorModel extends BaseModel {

    public ErrorModel() {
        // Set in the constructor, so every ErrorModel reports failure.
        setResult(false);
    }
}
