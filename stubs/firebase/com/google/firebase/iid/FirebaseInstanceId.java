/*
 * Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId, written for this project
 * from the way the app calls it. It is NOT the real Firebase library: Google's push identity
 * service is not rebuilt here, so no token is ever made.
 */
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: no token has been made. */
    public String getToken() {
        return null;
    }
}
