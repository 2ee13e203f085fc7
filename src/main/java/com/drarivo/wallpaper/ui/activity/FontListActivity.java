/*
 * Lists fonts from the font SDK and returns the chosen one to the caller. The activity registers
 * on the event bus in onCreate and unregisters in onDestroy, so the two @Subscribe methods get
 * events only while it lives. The server's list arrives in onSuccess, a download event only
 * redraws the rows, and a selection event sets the result and finishes.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.adapter.FontAdapter;
import com.drarivo.wallpaper.ui.bus.event.FontDownloadEvent;
import com.drarivo.wallpaper.ui.bus.event.FontSelectedEvent;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.FontManagerClient;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The description fonts from the font server: a tap downloads one, a tap on a downloaded one
 * chooses it and hands it back (result 10002, extra "font").
 */
public class FontListActivity extends Activity implements IHttpCallBack {

    ListView listView;
    /**
     * Null until the font list arrives, which is why onFontDownloaded checks it before redrawing.
     */
    FontAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_list);
        listView = (ListView) findViewById(R.id.font_list);
        BusProvider.getInstance().register(this);
        new FontManagerClient(FontCenter.getInstance()).getNewestFontListFromServer(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast unchecked to a list of Font and copied into a new list for the
        // adapter.
        adapter = new FontAdapter(this, new ArrayList<Font>((List<Font>) result));
        listView.setAdapter(adapter);
    }

    @Override
    public void onErr(String error) {
    }

    @Subscribe
    public void onFontDownloaded(FontDownloadEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onFontSelected(FontSelectedEvent event) {
        // 10002 is used as the result code instead of RESULT_OK, so the caller must test for that
        // exact value.
        setResult(10002, new Intent().putExtra("font", event.font));
        finish();
    }
}
