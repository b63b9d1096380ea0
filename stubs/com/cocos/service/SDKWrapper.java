// Stand-in for the Cocos engine's SDKWrapper (the engine is not part of this project): it keeps
// the activity that init gets.
package com.cocos.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class SDKWrapper {

    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private Activity activity;

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    /**
     * Only keeps the activity, unlike the engine's SDKWrapper, which also calls init on each
     * registered SDKInterface service.
     */
    public void init(Context context) {
        activity = (Activity) context;
    }

    public Activity getActivity() {
        return activity;
    }

    public interface SDKInterface {
        void init(Context context);

        void onStart();

        void onRestart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onNewIntent(Intent intent);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRestoreInstanceState(Bundle inState);

        void onSaveInstanceState(Bundle outState);

        void onLowMemory();

        void onConfigurationChanged(Configuration newConfig);

        void onBackPressed();
    }
}
