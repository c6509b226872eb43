package com.veltatro.utils.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Keeps the Games client connected while the activity is started. A failed connection is resolved
 * only after the user has asked to sign in.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * A bit flag: the constructor's pRequestedClients is tested with &, so flags combine with |.
     */
    public static final int CLIENT_GAMES = 0x01;

    /**
     * Request code of the sign-in resolution screen.
     */
    private static final int RC_RESOLVE = 9001;

    public interface GameHelperListener {

        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;

    private final int mRequestedClients;

    private GoogleApiClient mGoogleApiClient;

    private GameHelperListener mListener;

    /**
     * Set only by beginUserInitiatedSignIn. A failure opens the sign-in screen only while this is
     * true, so the connect in onStart never opens it unasked.
     */
    private boolean mUserInitiatedSignIn = false;

    public GameHelper(final Activity pActivity, final int pRequestedClients) {
        mActivity = pActivity;
        mRequestedClients = pRequestedClients;
    }

    /**
     * Builds the client for the requested clients. The listener may be null.
     */
    public void setup(final GameHelperListener pListener) {
        mListener = pListener;
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
        // Without the CLIENT_GAMES bit the client is built with no Games API.
        if ((mRequestedClients & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API);
        }
        mGoogleApiClient = builder.build();
    }

    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void beginUserInitiatedSignIn() {
        mUserInitiatedSignIn = true;
        // setup must have run first; before it mGoogleApiClient is null and this throws
        // NullPointerException.
        mGoogleApiClient.connect();
    }

    public void onStart(final Activity pActivity) {
        // Keeps the newest activity, so a resolution screen starts from the one now showing.
        mActivity = pActivity;
        mGoogleApiClient.connect();
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    /**
     * Connects again when the sign-in screen comes back with RESULT_OK, and gives up otherwise.
     * Other request codes are not GameHelper's.
     */
    public void onActivityResult(final int pRequest, final int pResponse, final Intent pData) {
        // Results with other request codes are ignored, so the activity can forward every result
        // here.
        if (pRequest == RC_RESOLVE) {
            if (pResponse == Activity.RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                // Cleared so a later failure on an automatic connect does not open the screen
                // again.
                mUserInitiatedSignIn = false;
                notifyListener(false);
            }
        }
    }

    @Override
    public void onConnected(final Bundle pConnectionHint) {
        // Cleared so failures after a later stop and start only notify.
        mUserInitiatedSignIn = false;
        notifyListener(true);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult pResult) {
        if (mUserInitiatedSignIn && pResult.hasResolution()) {
            pResult.startResolutionForResult(mActivity, RC_RESOLVE);
        } else {
            notifyListener(false);
        }
    }

    private void notifyListener(final boolean pSuccess) {
        if (mListener != null) {
            if (pSuccess) {
                mListener.onSignInSucceeded();
            } else {
                mListener.onSignInFailed();
            }
        }
    }
}
