// Stand-in for the banner library 1.4 (com.youth.banner), not served: called members only.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
