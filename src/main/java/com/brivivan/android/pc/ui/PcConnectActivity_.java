/*
 * Extends PcConnectActivity to bind its imageView and textView from the activity_pc_connect layout
 * and to run setConnecting on the main thread. Each setContentView overload tells this instance's
 * notifier that the views changed, and the notifier then calls onViewChanged, which looks the
 * views up by id. The static intent helpers wrap the intent builder.
 */
package com.brivivan.android.pc.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.android.pc.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PcConnectActivity_
    extends PcConnectActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The handler is tied to the main looper when the activity is constructed, so posted work runs
     * on the UI thread no matter which thread calls setConnecting.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one and registers this activity on it while
        // the base onCreate runs, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so imageView and textView are still unset
        // while the base onCreate runs.
        setContentView(R.layout.activity_pc_connect);
    }

    private void registerViewListener() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is inflated is what triggers onViewChanged; the other two
        // overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private static PcConnectActivity_$IntentBuilder_ intent(Context context) {
        return new PcConnectActivity_$IntentBuilder_(context);
    }

    private static PcConnectActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new PcConnectActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout lacks these ids, which leaves the
        // fields null.
        imageView = (ImageView) hasViews.findViewById(R.id.pc_connect_image);
        textView = (TextView) hasViews.findViewById(R.id.pc_connect_text);
    }

    @Override
    public void setConnecting(final boolean connecting) {
        // The work is deferred to the main thread, so this returns at once and the base update
        // runs later; several quick calls are applied in the order they were posted.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PcConnectActivity_.super.setConnecting(connecting);
            }
        });
    }

}
