package com.dalnerex.original.ui.fragment;

/**
 * Change dataset for fragment
 */

public interface OnDataChangedListener {
    /**
     * Implementers load or reload their data. No details of the change are passed.
     */
    void onLoadData();
}
