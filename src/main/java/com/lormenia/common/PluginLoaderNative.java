package com.lormenia.common;

import android.app.Application;

import com.lormenia.utils.LogUtils;

/**
 * Loads a plugin class by name with the app's class loader. A class that is absent is only logged,
 * and exists then answers false.
 */
public class PluginLoaderNative implements IPluginLoader {
    private static final String TAG = "PluginLoaderNative";

    private final int pluginId;
    private final String className;
    private Class<?> pluginClass;
    private IBasePlugin instance;

    public PluginLoaderNative(int pluginId, String className) {
        this.pluginId = pluginId;
        this.className = className;
    }

    @Override
    public void install(Application app) {
        try {
            pluginClass = Class.forName(className, true, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            LogUtils.d(TAG, "PLUGIN NOT FOUND:" + className);
        }
    }

    @Override
    public int getPluginID() {
        return pluginId;
    }

    /**
     * Created once with the no-argument constructor; later calls return the same instance.
     */
    @Override
    public IBasePlugin getInstance() {
        if (instance == null) {
            try {
                instance = (IBasePlugin) pluginClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                LogUtils.d(TAG, "CAN'T CREATE PLUGIN:" + className + ", " + e);
            }
        }
        return instance;
    }

    @Override
    public boolean exists() {
        return pluginClass != null;
    }
}
