// Stand-in for SwipeToLoadLayout's refresh callback (library not served).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
