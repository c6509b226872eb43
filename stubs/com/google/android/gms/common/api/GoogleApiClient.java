/*
 * Stand-in for Google Play services' client; no sign-in service is reached. connect answers later,
 * on the main looper: connected when the device holds a Google account, else failed with a
 * sign-in required result whose resolution is the system's add-account screen.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {

    public static final String ACCOUNT_TYPE = "com.google";

    public interface ConnectionCallbacks {

        void onConnected(Bundle pConnectionHint);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult pResult);
    }

    private final Context mContext;

    private final Set<Api> mApis;

    private final ConnectionCallbacks mConnectionCallbacks;

    private final OnConnectionFailedListener mOnConnectionFailedListener;

    private boolean mConnected;

    private GoogleApiClient(final Builder pBuilder) {
        mContext = pBuilder.mContext;
        mApis = pBuilder.mApis;
        mConnectionCallbacks = pBuilder.mConnectionCallbacks;
        mOnConnectionFailedListener = pBuilder.mOnConnectionFailedListener;
    }

    /**
     * Each call posts a fresh check and fires a callback again, even when the client is already
     * connected; the library's connect does nothing while the client is connected or connecting.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE).length > 0) {
                    mConnected = true;
                    mConnectionCallbacks.onConnected(null);
                } else {
                    final Intent addAccount = new Intent(Settings.ACTION_ADD_ACCOUNT)
                            .putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {ACCOUNT_TYPE});
                    mOnConnectionFailedListener.onConnectionFailed(new ConnectionResult(addAccount));
                }
            }
        });
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean hasConnectedApi(final Api pApi) {
        return mConnected && mApis.contains(pApi);
    }

    public static final class Builder {

        private final Context mContext;

        private final Set<Api> mApis = new HashSet<Api>();

        private final ConnectionCallbacks mConnectionCallbacks;

        private final OnConnectionFailedListener mOnConnectionFailedListener;

        public Builder(final Context pContext, final ConnectionCallbacks pConnectionCallbacks,
                final OnConnectionFailedListener pOnConnectionFailedListener) {
            mContext = pContext;
            mConnectionCallbacks = pConnectionCallbacks;
            mOnConnectionFailedListener = pOnConnectionFailedListener;
        }

        public Builder addApi(final Api pApi) {
            mApis.add(pApi);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
