/*
 * Presenter base that holds its view and a subscription container; destroy() drops the view and
 * disposes every subscription, so any later callback sees a null view.
 */
package com.velvefen.area.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<View extends BaseView> {

    protected View view;
    protected CompositeDisposable composite;

    protected BasePresenter(final View view) {
        this.view = view;
        this.composite = new CompositeDisposable();
    }

    public void destroy() {
        view = null;
        if (composite != null) {
            composite.dispose();
        }
    }
}
