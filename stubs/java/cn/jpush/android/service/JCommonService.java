// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: the service the
// app declares for the SDK's connection. There is no push connection here, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
