// Stand-in for HorizontalRefreshLayout's RefreshHeader (JitPack-only library, not served by the
// registry): the view shown beside the content while it is pulled sideways.
package xiao.free.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    /** Builds the header view; the layout adds it to container. */
    View getView(ViewGroup container);

    /** A pull starts at dragPosition (HorizontalRefreshLayout.START or END). */
    void onStart(int dragPosition, View refreshHead);

    /** percent is distance / the header's width. */
    void onDragging(float distance, float percent, View refreshHead);

    void onReadyToRelease(View refreshHead);

    void onRefreshing(View refreshHead);
}
