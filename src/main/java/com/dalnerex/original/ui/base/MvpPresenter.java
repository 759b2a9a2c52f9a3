/*
 * Presenter contract taking string request parameters tagged with an integer request code.
 */
package com.dalnerex.original.ui.base;

import java.util.HashMap;

public interface MvpPresenter {

    void onHashMap(HashMap<String, String> hashMap, int requestCode);
}
