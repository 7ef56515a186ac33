// Stand-in for RxPermissions, RxJava 1 flavour (com.tbruyelle.rxpermissions.RxPermissions): checks
// the host's runtime permissions and, from an androidx activity, asks the user for the missing
// ones through the activity's ActivityResultRegistry.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private static int nextKey;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        // Builds a new instance on each call, while the library's getInstance keeps one shared
        // instance built on the application context.
        return new RxPermissions(context);
    }

    /**
     * Emits true once if every permission is (or gets) granted, false otherwise, then completes.
     * Subscribe on the main thread: asking the user starts from there.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    emit(subscriber, true);
                    return;
                }
                ComponentActivity activity = activity();
                // The library asks through an activity of its own, so it can ask from any context.
                // Here only a context that wraps an androidx ComponentActivity gets a prompt, and
                // any other context gets false without asking.
                if (activity == null) {
                    // Nobody to ask from a context that is no activity.
                    emit(subscriber, false);
                    return;
                }
                final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = activity.getActivityResultRegistry().register(
                        "RxPermissions#" + (nextKey++),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher[0].unregister();
                                emit(subscriber, allGranted(permissions));
                            }
                        });
                launcher[0].launch(permissions);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private ComponentActivity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof ComponentActivity) {
                return (ComponentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
