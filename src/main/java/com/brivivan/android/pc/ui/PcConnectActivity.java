package com.brivivan.android.pc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.android.pc.MyApplication;
import com.brivivan.android.pc.R;
import com.brivivan.android.pc.base.CommonPrefsHelper;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.brivivan.android.pc.otto.PcConnectEvent;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Shows whether the PC is connected, and follows each PcConnectEvent while it is shown.
 */
public class PcConnectActivity extends Activity {

    ImageView imageView;
    TextView textView;

    @Inject
    CommonPrefsHelper prefsHelper;

    /**
     * Otto looks for @Subscribe methods in the registered object's own class only, so the
     * subscription lives here rather than in this class, whose subclass is what runs.
     */
    private final Object pcConnectListener = new Object() {
        @Subscribe
        public void onPcConnect(PcConnectEvent event) {
            setConnecting(event.isConnected());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).getObjectGraph().plus(new PcConnectActivityModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusProvider.getBus().register(pcConnectListener);
        setConnecting(prefsHelper.isPcConnect(this));
    }

    @Override
    protected void onPause() {
        EventBusProvider.getBus().unregister(pcConnectListener);
        super.onPause();
    }

    /**
     * The plain form of Activity's generic findViewById, which PcConnectActivity_ needs to be
     * an AndroidAnnotations HasViews.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void setConnecting(boolean connecting) {
        textView.setText(connecting ? R.string.pc_connected : R.string.pc_waiting);
        imageView.setImageResource(connecting ? R.drawable.pc_connected : R.drawable.pc_waiting);
    }
}
