package com.brileno.kioskapi;

import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Application-wide storage bean; nothing in the program reads more of it than its context yet.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PersistentStorage {

    @RootContext
    protected Context context;
}
