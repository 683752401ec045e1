/*
 * Contract a presenter uses to show loading and short messages on its screen.
 */
package com.velvefen.area.base;

public interface BaseView {
    void showProgressDialog();

    void dismissProgressDialog();

    void toast(String text);
}
