/*
 * Sets the lock-screen wallpaper on MIUI devices. Create accepts the device only when isMyMiUI
 * matches and a bind to one of the theme services succeeds, which stores that service's name in
 * the static SERVICE_NAME. Below Ice Cream Sandwich, setLockWallpaper writes the file through
 * WallpaperManager.setStream(InputStream, boolean), found by reflection. On newer systems it binds
 * SERVICE_NAME, waits for onServiceConnected to supply the binder, sends the path in one
 * transaction and unbinds. Create must therefore set SERVICE_NAME before setLockWallpaper's
 * service path can work.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import com.zuiapps.suite.utils.intent.IntentHelper;
import com.drarivo.wallpaper.ui.app.WallpaperApplication;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LockWallpaperMiui extends LockWallpaper implements
        ServiceConnection
{
    /**
     * Shared by all instances. It is written only by isMiUI(Context) when a bind succeeds, and
     * read when building the bind intent and the interface token.
     */
    private static String SERVICE_NAME = null;

    private static final String SERVICE_NAME1 = "miui.app.resourcebrowser.service.IThemeManagerService";
    private static final String SERVICE_NAME2 = "miui.content.res.IThemeService";
    private static final String SERVICE_NAME3 = "com.miui.service.THEME";

    /**
     * Volatile because onServiceConnected and onServiceDisconnected write it while
     * setLockWallpaper polls it in its wait loop.
     */
    private volatile IBinder binder  = null;
    /**
     * Filled, like method, only below Ice Cream Sandwich, and read only on that branch of
     * setLockWallpaper.
     */
    private WallpaperManager manager = null;
    private Method           method  = null;

    protected LockWallpaperMiui(Context context)
            throws NoSuchMethodException
    {
        super(context);

        // getMethod throws NoSuchMethodException when setStream(InputStream, boolean) is absent;
        // Create catches it and returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            manager = WallpaperManager.getInstance(context);
            method = WallpaperManager.class.getMethod("setStream", InputStream.class, boolean.class);
        }
    }

    /**
     * Returning null, whether the device fails the checks or construction throws, makes
     * LockWallpaper.Create move on to the next class.
     */
    public static LockWallpaperMiui Create(Context context)
    {
        try
        {
            if (isMiUI(context)) return new LockWallpaperMiui(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True if any one check matches: Build.ID is miui, the brand is xiaomi, or the lowercased
     * model contains xiaomi or miui.
     */
    private static boolean isMiUI()
    {
        boolean ret = false;

        if ("miui".equalsIgnoreCase(Build.ID)) ret = true;

        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) ret = true;

        if (Build.MODEL != null)
        {
            String model = Build.MODEL.toLowerCase();

            if (model.contains("xiaomi"))
            {
                ret = true;
            }

            if (model.contains("miui"))
            {
                ret = true;
            }
        }

        return ret;
    }

    private static boolean isMiUI(Context context)
    {
        boolean succeeded = false;

        if (isMyMiUI(context) == true)
        {
            // The connection's callbacks do nothing. It exists only so bindService can report
            // whether the service is reachable, and it is unbound right away.
            ServiceConnection conn = new ServiceConnection()
            {
                public void onServiceConnected(ComponentName compName,
                                               IBinder service)
                {
                }

                public void onServiceDisconnected(ComponentName compName)
                {
                }
            };

            try
            {
                // Uses the application instance rather than the passed context. For example, if
                // binding SERVICE_NAME3 returns true, SERVICE_NAME becomes SERVICE_NAME3 and the
                // probe stops there.
                if (WallpaperApplication.getInstance().bindService(
                        new Intent(LockWallpaperMiui.SERVICE_NAME3), conn,
                        Context.BIND_AUTO_CREATE))
                {
                    LockWallpaperMiui.SERVICE_NAME = LockWallpaperMiui.SERVICE_NAME3;

                    WallpaperApplication.getInstance().unbindService(conn);

                    succeeded = true;
                }
            }
            catch (Exception e)
            {
                // The next name is tried only when the previous bindService threw. A false return
                // ends the probe with false and leaves SERVICE_NAME unchanged.
                e.printStackTrace();

                try
                {
                    if (WallpaperApplication.getInstance().bindService(
                            new Intent(LockWallpaperMiui.SERVICE_NAME2), conn,
                            Context.BIND_AUTO_CREATE))
                    {
                        LockWallpaperMiui.SERVICE_NAME = LockWallpaperMiui.SERVICE_NAME2;

                        WallpaperApplication.getInstance().unbindService(conn);

                        succeeded = true;
                    }
                }
                catch (Exception ex)
                {

                    try
                    {
                        if (WallpaperApplication.getInstance().bindService(
                                new Intent(LockWallpaperMiui.SERVICE_NAME1),
                                conn, Context.BIND_AUTO_CREATE))
                        {
                            LockWallpaperMiui.SERVICE_NAME = LockWallpaperMiui.SERVICE_NAME1;

                            WallpaperApplication.getInstance().unbindService(
                                    conn);

                            succeeded = true;
                        }
                    }
                    catch (Exception ex1)
                    {

                    }
                }
            }
            return succeeded;
        }
        else
        {
            return false;
        }
    }

    public static boolean isMyMiUI(Context context)
    {
        boolean succeeded = false;

        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        // An explicit settings component that resolves counts as MIUI; otherwise the build-string
        // check decides, and succeeded stays false for the final return.
        if (IntentHelper.canResolve(context, intent) == true)
        {
            return true;
        }
        else
        {
            if (LockWallpaperMiui.isMiUI() == true)
                return true;
        }
        return succeeded;
    }

    /**
     * Sends path to the bound theme service and reports its int reply. It needs binder set by
     * onServiceConnected. Any Error or Exception, including one from a null binder or
     * SERVICE_NAME, is printed and gives false, and both parcels are recycled in every case.
     */
    private boolean saveLockWallpaper(String path)
    {
        boolean success = false;
        Parcel reply = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try
        {
            // A service found under SERVICE_NAME3 is addressed with SERVICE_NAME2's interface
            // token; the token must match the descriptor the remote side checks.
            if(SERVICE_NAME.equals(SERVICE_NAME3)){
                data.writeInterfaceToken(SERVICE_NAME2);
            }else {
                data.writeInterfaceToken(SERVICE_NAME);
            }
            data.writeString(path);
            // Transaction code 1 with flags 0 is a synchronous call, so the reply is filled when
            // transact returns. readException rethrows any remote exception before the result is
            // read.
            binder.transact(1, data, reply, 0);
            reply.readException();

            // Any nonzero reply counts as success.
            int result = reply.readInt();
            if (result == 0)
                success = false;
            else
            {
                success = true;
            }
        }
        catch (Error exc)
        {
            exc.printStackTrace();
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }

        return success;
    }

    @Override
    public void onServiceConnected(ComponentName compName, IBinder service)
    {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName compName)
    {
        binder = null;
    }

    /**
     * Returns true only when the write completed without an exception. Any exception, including an
     * interrupted sleep or a failed reflective call, is swallowed and gives false.
     */
    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        boolean ret = false;

        try
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                // try-with-resources closes the stream even if setStream throws.
                try (FileInputStream stream = new FileInputStream(path))
                {
                    method.invoke(manager, stream, true);
                }

                ret = true;
            }
            else
            {
                Intent intent = new Intent(LockWallpaperMiui.SERVICE_NAME);

                // A false bind result skips the wait and leaves ret false.
                if (mContext.bindService(intent, this,
                        Context.BIND_AUTO_CREATE))
                {
                    // Wait up to five seconds for the service connection to deliver the binder
                    for (int i = 0; binder == null && i < 100; i++)
                    {
                        Thread.sleep(50);
                    }

                    if (binder != null)
                    {
                        ret = saveLockWallpaper(path);
                    }

                    // The binder is cleared after unbinding so the next call waits for a fresh
                    // connection. ret is what saveLockWallpaper returned.
                    mContext.unbindService(this);
                    binder = null;
                }
            }
        }
        catch (Exception exc)
        {

        }

        return ret;
    }

}
