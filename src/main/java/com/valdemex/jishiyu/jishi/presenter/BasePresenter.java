/*
 * A generic contract that lets a presenter hold, then release, its view.
 */
package com.valdemex.jishiyu.jishi.presenter;

public interface BasePresenter <V>{
    void attachView(V view);
    void detachView();
}
