/*
 * Runs AreaPickHelper's city list preparation on a background thread and skips it if the list is
 * already prepared. It notifies a Callback before the work starts and after it ends, unless the
 * task was cancelled. setCallback must be called before execute, because both hooks call the
 * callback with no null check.
 */
package com.yd.lawyerclient.activity.home.location.task;

import android.os.AsyncTask;

import com.yd.lawyerclient.bean.area.AreaPickHelper;

/**
 * 市列表加载异步任务类
 */
public class CityLocationPrepareTask extends AsyncTask {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (!AreaPickHelper.isCityListPrepared()) {
            AreaPickHelper.prepareCityList();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (isCancelled()) {
            return;
        }
        callback.onPostExecute();
    }

    public interface Callback {
        void onPreExecute();

        void onPostExecute();
    }
}
