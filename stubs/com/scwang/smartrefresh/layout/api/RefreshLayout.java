// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x): the layout handed to listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** setEnableAutoLoadmore */
    RefreshLayout c(boolean enabled);
}
