/*
 * Eagerly created singleton holding one int mode, starting at -1; setMode replaces it with no
 * validation and getMode returns the latest value.
 */
package com.talletia.fragmentlib.publicbaseclass;

/**
 * 基类的运行模式, 由启动页(Splashscreen)设置; 未设置(-1)表示进程被系统回收后直接恢复了其他页面
 */
public class BaseClassConfig {
    private static BaseClassConfig instance = new BaseClassConfig();
    private int mode = -1;

    public static BaseClassConfig getInstance() {
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
