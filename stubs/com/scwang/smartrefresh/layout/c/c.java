// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener under its shrunk name c.c.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface c extends OnRefreshListener {
}
