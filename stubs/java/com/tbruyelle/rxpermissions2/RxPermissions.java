// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks Android
// for runtime permissions and answers, as an Observable, whether all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static int requestCount;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One answer: true when every permission is (or has just been) granted. */
    public Observable<Boolean> request(String... permissions) {
        if (isGranted(permissions) || !(activity instanceof ComponentActivity)) {
            return Observable.just(isGranted(permissions));
        }
        return Observable.create(emitter -> new Request(emitter, permissions).launch((ComponentActivity) activity));
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** One request to the system, registered for its answer and unregistered once it comes. */
    private final class Request implements ActivityResultCallback<Map<String, Boolean>> {
        private final ObservableEmitter<Boolean> emitter;
        private final String[] permissions;
        private ActivityResultLauncher<String[]> launcher;

        Request(ObservableEmitter<Boolean> emitter, String[] permissions) {
            this.emitter = emitter;
            this.permissions = permissions;
        }

        void launch(ComponentActivity componentActivity) {
            launcher = componentActivity.getActivityResultRegistry().register(
                    "rxpermissions_" + (requestCount++), new ActivityResultContracts.RequestMultiplePermissions(), this);
            launcher.launch(permissions);
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            launcher.unregister();
            emitter.onNext(isGranted(permissions));
            emitter.onComplete();
        }
    }
}
