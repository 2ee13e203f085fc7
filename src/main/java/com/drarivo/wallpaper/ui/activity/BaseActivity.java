/*
 * Base for the app's fragment activities. onCreate calls the subclass hooks initViews, initData
 * and initListeners in that order, then registers a receiver that finishes the activity on a
 * package-specific broadcast, which onDestroy unregisters. An upgrade receiver is registered in
 * onResume and unregistered in onPause, so it listens only while the activity is in the
 * foreground. Starting another activity slides the new screen in from the left. Finishing or
 * pressing back slides this screen out to the right unless a subclass returns false from
 * useSlideTransition.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.receiver.AppUpgradeReceiver;

public abstract class BaseActivity extends FragmentActivity {

    protected FinishReceiver finishReceiver;

    protected AppUpgradeReceiver upgradeReceiver;

    /**
     * Each visibility helper does nothing when the view is null, so callers need no null check of
     * their own.
     */
    protected void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike goneView, which removes it from
     * layout.
     */
    protected void hideView(View view) {
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    protected void goneView(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();


    @Override
    public void finish() {
        // The transition is overridden after super.finish so it replaces the default exit
        // animation for this close.
        super.finish();
        if (useSlideTransition()) {
            // activity destroy
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (useSlideTransition()) {
            // activity destroy
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initListeners();

        // Registration errors are swallowed; onDestroy unregisters under the same guard, so a
        // failed registration does not crash teardown.
        try {
            if (finishReceiver == null) {
                finishReceiver = new FinishReceiver(this);
            }
            IntentFilter finishFilter = new IntentFilter();
            // The action carries the package name, and FinishReceiver compares against the same
            // string before finishing.
            finishFilter.addAction("finish_action_name" + this.getPackageName());
            registerReceiver(finishReceiver, finishFilter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (finishReceiver != null) {
                unregisterReceiver(finishReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (upgradeReceiver != null) {
                unregisterReceiver(upgradeReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // One receiver object is reused across resumes; onPause unregisters it so each
            // onResume can register it again without a duplicate registration.
            if (upgradeReceiver == null) {
                upgradeReceiver = new AppUpgradeReceiver();
            }
            IntentFilter upgradeFilter = new IntentFilter();
            upgradeFilter.addAction("UpgradeApp_" + this.getPackageName());
            registerReceiver(upgradeReceiver, upgradeFilter);
        } catch (Exception e) {

        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // activity start
        overridePendingTransition(R.anim.push_left_in, R.anim.no_anim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // activity start
        overridePendingTransition(R.anim.push_left_in, R.anim.no_anim);
    }

    /**
     * Subclasses return false to keep the platform's default closing animation; the opening slide
     * in startActivity is not affected.
     */
    protected boolean useSlideTransition() {
        return true;
    }
}
