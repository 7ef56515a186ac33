/*
 * What a screen offers its presenter: a context, closing itself, starting activities by class with
 * optional extras and request code, and showing or hiding the soft keyboard for a view.
 */
package com.selralia.kd.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface BaseView {

    Context getContext();

    void finishActivity();

    void startActivity(Class clazz);

    void startActivity(Class clazz, Bundle bundle);

    void startActivityForResult(Class clazz, int code);

    void startActivityForResult(Class clazz, Bundle bundle, int code);

    void showSoftInput(View view);

    void hideSoftMethod(View view);
}
