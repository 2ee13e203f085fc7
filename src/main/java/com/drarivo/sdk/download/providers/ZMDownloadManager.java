package com.drarivo.sdk.download.providers;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands downloads to the system DownloadManager, one per primary key: a key already enqueued is not
 * enqueued again.
 */
public class ZMDownloadManager {
    /**
     * Static, so it is shared by all instances. Keys are never removed, so a key is enqueued at
     * most once per process.
     */
    private static final Map<String, Long> enqueued = new HashMap<String, Long>();
    private final DownloadManager manager;

    public ZMDownloadManager(Context context, ContentResolver resolver, String packageName) {
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Returns the download's id. */
    public long handleEnqueue(Context context, Request request) {
        synchronized (enqueued) {
            // A request with a null primary key is always enqueued and never recorded.
            Long id = request.primaryKey == null ? null : enqueued.get(request.primaryKey);
            if (id == null) {
                id = manager.enqueue(request);
                if (request.primaryKey != null) {
                    enqueued.put(request.primaryKey, id);
                }
            }
            return id;
        }
    }

    public static class Request extends DownloadManager.Request {
        /**
         * Kept so the folder form of setDestinationInExternalPublicDir can name the file.
         */
        private final Uri uri;
        String primaryKey;
        boolean isPostData;

        public Request(Uri uri) {
            super(uri);
            this.uri = uri;
        }

        public Request setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
            return this;
        }

        public Request setIsPostData(boolean isPostData) {
            this.isPostData = isPostData;
            return this;
        }

        /** A sub path ending in "/" is a folder: the file keeps the name the URL gives it. */
        @Override
        public DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // For example, sub path "Wallpaper/" with a URL ending in "/a.apk" becomes
            // "Wallpaper/a.apk".
            if (subPath.endsWith("/")) {
                subPath = subPath + uri.getLastPathSegment();
            }
            return super.setDestinationInExternalPublicDir(dirType, subPath);
        }
    }
}
