/*
 * Builds an intent that starts PcConnectActivity_, from either a context or a support fragment.
 */
package com.brivivan.android.pc.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PcConnectActivity_$IntentBuilder_
    extends ActivityIntentBuilder<PcConnectActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    @Override
    public void startForResult(int i)
    {
        // When the builder was made from a fragment, the launch goes through that fragment, so its
        // onActivityResult gets request code i; otherwise the base builder starts it from the
        // context.
        if (fragmentSupport_ != null)
        {
            fragmentSupport_.startActivityForResult(intent, i);
            return;
        } else
        {
            super.startForResult(i);
            return;
        }
    }

    public PcConnectActivity_$IntentBuilder_(Context context)
    {
        super(context, PcConnectActivity_.class);
    }

    public PcConnectActivity_$IntentBuilder_(Fragment fragment)
    {
        // The fragment's host activity serves as the context, so the fragment must be attached
        // when the builder is created.
        super(fragment.getActivity(), PcConnectActivity_.class);
        fragmentSupport_ = fragment;
    }
}
