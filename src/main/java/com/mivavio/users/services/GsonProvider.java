package com.mivavio.users.services;

import com.google.gson.Gson;

/**
 * This service allows to access the app wide gson instance to convert json data.
 */
public class GsonProvider {

    public static volatile GsonProvider instance = null;
    public static Gson gson = null;

    public GsonProvider() {
        gson = new Gson();
    }

    /**
     * Double-checked locking: because instance is volatile, the second null check sees an instance
     * built by another thread.
     */
    public static GsonProvider getInstance() {
        if(instance == null){
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }

        return instance;
    }

    public Gson getGson() {
        return GsonProvider.gson;
    }
}
