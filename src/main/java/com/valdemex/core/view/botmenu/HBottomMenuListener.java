package com.valdemex.core.view.botmenu;

/**
 * Result of an HBottomPopupMenu: the chosen item's index, or cancel.
 */
public interface HBottomMenuListener {
    void onItemSelected(int position);

    void onCancel();
}
