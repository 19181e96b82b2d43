// Stand-in for HorizontalRefreshLayout's RefreshCallBack (xiaofree/HorizontalRefreshLayout, a
// JitPack-only library the registry does not serve).
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
