package com.normetix.common.view.popview;

/**
 * Told which entry of a {@link PopMenu} was tapped.
 */
public interface PopMenuItemListener {
    void onItemClick(PopMenu popMenu, int position);
}
