// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener under its shrunk name c.a.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public interface a extends OnLoadmoreListener {
}
