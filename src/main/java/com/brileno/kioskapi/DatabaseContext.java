package com.brileno.kioskapi;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the kiosk's SQLite helpers open their databases through.
 */
public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }
}
