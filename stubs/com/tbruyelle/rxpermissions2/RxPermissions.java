package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Stand-in for RxPermissions 0.9 (working replacement): checks with ContextCompat and asks the
 * missing permissions through a headless support fragment of the (Fragment)Activity; each answer is
 * emitted as a {@link Permission}. Subscribe on the main thread.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With no permissions, requestEach completes at once and the combined result is a granted
     * Permission with an empty name, whereas RxPermissions throws IllegalArgumentException.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(new Function<Permission, Boolean>() {
            @Override
            public Boolean apply(Permission permission) {
                return permission.granted;
            }
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        emitter.onNext(new Permission(permission, true, false));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                } else {
                    fragment().request(missing.toArray(new String[0]), emitter);
                }
            }
        });
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> list) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission permission : list) {
                    names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                    granted &= permission.granted;
                    rationale |= permission.shouldShowRequestPermissionRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        });
    }

    private RxPermissionsFragment fragment() {
        // This needs a support FragmentActivity, and any other activity fails the cast, unlike
        // RxPermissions 0.9, which uses the platform fragment manager.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
