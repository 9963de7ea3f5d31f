package com.brivivan.android.pc.ui;

class PcConnectActivity_$1
    implements Runnable
{

    final PcConnectActivity_ activity;
    final boolean connecting;

    /**
     * Runs on the main thread with the value captured at post time.
     */
    public void run()
    {
        PcConnectActivity_.accessSuperSetConnecting(activity, connecting);
    }

    PcConnectActivity_$1(PcConnectActivity_ activity, boolean connecting)
    {
        this.activity = activity;
        this.connecting = connecting;
    }
}
