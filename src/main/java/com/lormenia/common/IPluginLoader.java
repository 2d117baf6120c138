/*
 * Loader for one plugin: install it, test whether it exists, and obtain its instance.
 */
package com.lormenia.common;

import android.app.Application;

public interface IPluginLoader {

    void install(Application app);

    int getPluginID();

    IBasePlugin getInstance();

    boolean exists();

}
