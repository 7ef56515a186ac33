package com.selralia.kd.network;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.utils.ToolsUtils;

import rx.Subscriber;

/**
 * Receives one reply of the main API. Code 200 hands data to onSuccess; any other code shows the
 * server's message and leaves onSuccess uncalled. Subclasses that need the code or the message
 * override onNext and call super first.
 */
public abstract class SubscriberRes<T> extends Subscriber<BaseEntityRes<T>> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(BaseEntityRes<T> res) {
        if (res.code == 200) {
            onSuccess(res.data);
        } else {
            ToolsUtils.hideLoading();
            ToolsUtils.showToastFailure(BaseApp.getContext(), res.message);
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The request did not get a readable reply (no connection, bad JSON, ...).
     */
    @Override
    public void onError(Throwable e) {
        ToolsUtils.print("SubscriberRes", String.valueOf(e));
        ToolsUtils.hideLoading();
        ToolsUtils.showToastFailure(BaseApp.getContext(), "网络连接失败");
    }

}
