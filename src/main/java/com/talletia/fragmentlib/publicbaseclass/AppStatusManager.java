/*
 * Eagerly created singleton whose status is simply BaseClassConfig's mode, so it reads -1 until
 * setMode has been called.
 */
package com.talletia.fragmentlib.publicbaseclass;

/**
 * 应用状态: -1 表示应用未经启动页启动(进程被回收后恢复), 需重新从启动页开始
 */
public class AppStatusManager {
    private static AppStatusManager instance = new AppStatusManager();

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return BaseClassConfig.getInstance().getMode();
    }
}
