/*
 * Holds an integer view type with a payload object of any kind; both fields are public and can be
 * changed.
 */
package com.dalnerex.original.ui.base;

public class ViewHolderModel {

    public int viewType;
    public Object object;

    public ViewHolderModel(int viewType, Object object) {
        this.viewType = viewType;
        this.object = object;
    }
}
