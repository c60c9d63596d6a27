package me.garrotor.app.bean.bl.products;

import android.content.Context;

import me.garrotor.app.bean.gson.GsonManager;

/**
 * Bean of a mock products repository. Nothing in the program creates or calls it.
 */
public class MockProductsRepositoryImpl {

    GsonManager gsonManager;
    Context context;
}
