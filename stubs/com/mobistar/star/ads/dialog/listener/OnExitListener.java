// Stand-in for the ads SDK's exit listener (com.mobistar.star), which cannot be had.
package com.mobistar.star.ads.dialog.listener;

public interface OnExitListener {
    void onExitEvent();
}
