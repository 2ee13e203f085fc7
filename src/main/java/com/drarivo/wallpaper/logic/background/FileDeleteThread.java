/*
 * Deletes one file on its own thread once started, so the caller does not wait on the file system.
 */
package com.drarivo.wallpaper.logic.background;

import java.io.File;

class FileDeleteThread extends Thread {

    final File file;

    FileDeleteThread(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        file.delete();
    }
}
