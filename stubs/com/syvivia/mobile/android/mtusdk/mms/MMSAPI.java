package com.syvivia.mobile.android.mtusdk.mms;

import android.content.Context;

import com.syvivia.mobile.android.mtusdk.IDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SyviVia mtusdk SDK's device finder (served by no registry). This stand-in has no
 * driver for the SDK's devices, so it finds none.
 */
public class MMSAPI {

    public static List<IDevice> getDeviceList(Context context) {
        return new ArrayList<>();
    }
}
