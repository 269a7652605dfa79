// Stand-in for youth Banner's com.youth.banner.listener.OnBannerListener.
package com.youth.banner.listener;

/** Told the 0-based position of the banner image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
