// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no registry serves.
package com.lcodecore.tkrefreshlayout;

/** Receives the layout's pull-down refresh and pull-up load-more; override the ones needed. */
public abstract class RefreshListenerAdapter {
    /**
     * Unlike the library's adapter, only these two callbacks exist here, so no pulling, releasing
     * or finishing callbacks are ever made.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
