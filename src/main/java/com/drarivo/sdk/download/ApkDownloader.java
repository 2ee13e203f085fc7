/*
 * Downloads an APK on a background thread into one folder, updating a notification with the
 * percentage as it goes, then on the main thread turns that notice into a tap-to-install entry and
 * starts the installer. A URL is added to the running set before its thread starts and removed in
 * the thread's finally block, whether the download succeeded or failed. While the URL is in that
 * set, a repeat request only shows a toast. Every notice for a URL uses url.hashCode() as its id,
 * so the progress, failure and install notices replace one another.
 */
package com.drarivo.sdk.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.drarivo.sdk.download.utils.ToastUtil;
import com.drarivo.wallpaper.logic.api.BaseApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads an APK into a folder, showing the progress in a notification, then opens the installer.
 * A second request for a URL still downloading only shows a toast.
 */
public class ApkDownloader {
    private static final String CHANNEL_ID = "apk_download";
    /**
     * Single shared instance; getInstance replaces it when asked for a different folder.
     */
    private static ApkDownloader instance;

    /**
     * The application context, so the long-lived instance keeps no activity alive.
     */
    private final Context context;
    private final String apksDir;
    /**
     * URLs whose download thread has not finished; every access locks on the set itself.
     */
    private final Set<String> running = new HashSet<String>();
    /**
     * Carries finish() onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ApkDownloader(Context context, String apksDir) {
        this.context = context.getApplicationContext();
        this.apksDir = apksDir;
    }

    /**
     * A call with another folder builds a new instance, whose running set starts empty.
     */
    public static synchronized ApkDownloader getInstance(Context context, String apksDir) {
        if (instance == null || !instance.apksDir.equals(apksDir)) {
            instance = new ApkDownloader(context, apksDir);
        }
        return instance;
    }

    /**
     * Throws when the address is no http(s) URL, so the caller can open it in a browser instead.
     * The name tells where the request came from.
     */
    public void download(String name, final String url, final String title, final boolean clearApkOnInstall,
                         HashMap<String, String> params) throws Exception {
        // A null URL or one not starting with "http" is rejected before the running set is
        // touched.
        if (url == null || !url.startsWith("http")) {
            throw new IllegalArgumentException("not a download address: " + url);
        }
        synchronized (running) {
            // add returns false when the URL is already present, so a duplicate request returns
            // after the toast without starting a thread.
            if (!running.add(url)) {
                ToastUtil.showToast(context, title);
                return;
            }
        }
        // The file keeps the URL's last path segment when that segment ends in .apk. Otherwise the
        // name comes from the hash: a URL whose hashCode is 255 is saved as ff.apk.
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = Integer.toHexString(url.hashCode()) + ".apk";
        }
        final File apk = new File(apksDir, fileName);
        new Thread(name) {
            @Override
            public void run() {
                boolean done = false;
                try {
                    fetch(url, apk, title);
                    done = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    apk.delete();
                } finally {
                    // The URL leaves the set before finish is posted, so a new request for it can
                    // start while the notification still shows this outcome.
                    synchronized (running) {
                        running.remove(url);
                    }
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean success = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(url, apk, title, success, clearApkOnInstall);
                    }
                });
            }
        }.start();
    }

    /**
     * Throws IOException on a non-200 response or a body shorter than the declared length;
     * download() treats either as a failure.
     */
    private void fetch(String url, File apk, String title) throws IOException {
        // If the folder can't be made, opening the output stream throws FileNotFoundException,
        // which is an IOException.
        apk.getParentFile().mkdirs();
        // Connects to the address BaseApi.toServer gives for the URL, allowing 15 s to connect and
        // 30 s between reads.
        HttpURLConnection connection = (HttpURLConnection) new URL(BaseApi.toServer(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length. The percent then stays 0 and the bar is
            // indeterminate.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int shown = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // Multiplying before dividing keeps whole percents exact: 4,500 of 9,000 bytes
                // gives 450,000 / 9,000 = 50.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // A notice is posted only when the percent changes, so there are at most 101
                // updates (0 to 100) rather than one per read.
                if (percent != shown) {
                    shown = percent;
                    notify(url, notification(title, percent + "%").setProgress(100, percent, total <= 0).setOngoing(true).build());
                }
            }
            out.close();
            in.close();
            // A known length that differs from the bytes read means the stream ended early.
            if (total > 0 && done != total) {
                throw new IOException("incomplete download: " + done + " of " + total);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * On failure it replaces the progress notice with one the user can dismiss. On success the
     * notice opens the installer when tapped, and the installer is also started at once.
     */
    private void finish(String url, final File apk, String title, boolean success, boolean clearApkOnInstall) {
        if (!success) {
            notify(url, notification(title, "Download failed").setAutoCancel(true).build());
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the URL's hash as the request code gives each URL its own PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        PendingIntent pending = PendingIntent.getActivity(context, url.hashCode(), install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(url, notification(title, "Tap to install").setContentIntent(pending).setAutoCancel(true).build());
        // The receiver is registered before the installer starts, so the install broadcast can't
        // arrive before it listens.
        if (clearApkOnInstall) {
            deleteOnInstall(apk);
        }
        context.startActivity(install);
    }

    /** Deletes the APK once the package it holds is installed. */
    private void deleteOnInstall(final File apk) {
        // When the package manager can't parse the archive this returns null, and the file is
        // kept.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        if (info == null) {
            return;
        }
        final String packageName = info.packageName;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Every package-added broadcast reaches this receiver. It acts only for the matching
        // package and then unregisters itself.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (packageName.equals(intent.getData().getSchemeSpecificPart())) {
                    apk.delete();
                    c.unregisterReceiver(this);
                }
            }
        }, filter);
    }

    /**
     * API 26+ requires a channel. Creating one that already exists does nothing, so it is done on
     * each call.
     */
    private Notification.Builder notification(String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title).setContentText(text);
    }

    /**
     * The URL's hash is the notification id, so each notice for that URL replaces the last.
     */
    private void notify(String url, Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(url.hashCode(), notification);
    }
}
