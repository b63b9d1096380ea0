// Stand-in for the channel SDK's listener interfaces, with the methods the provider overrides.
package com.jinke.track;

public class Listener {

    public interface LoaderListener {
        void onSuccess();

        void onFail();
    }

    public interface LoginListener {
        void onSuccess(int code, String data);

        void onFail(int code, String data);

        void onLogout(int code, String data);
    }

    public interface PayListener {
        void onSuccess(int code, String data);

        void onFail(int code, String data);

        void onProcessing(int code, String data);

        void onCancel(int code, String data);
    }
}
