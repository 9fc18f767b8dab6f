/*
 * Gives each presenter a view reference, an API interface and a set of running requests.
 * Subclasses call attachView first and start requests through addSubscription. The owner calls
 * detachView when the view goes away, which clears the view and cancels every request added so
 * far.
 */
package com.weather.life.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.weather.life.retrofit.ApiClient;
import com.weather.life.retrofit.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * presenter基类：持有view和接口，请求在io线程发出、在主线程回调，detachView时全部取消。
 */
public class BasePresenter<V> {

    public V mvpView;
    // 每个presenter创建时按当前的服务器地址取接口
    protected ApiStores apiStores = ApiClient.retrofit().create(ApiStores.class);
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
        if (mCompositeDisposable != null) {
            // A disposed CompositeDisposable disposes anything added to it later at once, so
            // requests started after detachView never deliver.
            mCompositeDisposable.dispose();
        }
    }

    public void addSubscription(Observable<JsonObject> observable, DisposableObserver<JsonObject> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, and that observer is the Disposable kept for
        // cancelling.
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * JSON请求体
     */
    public RequestBody getRequestBody(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
    }
}
