package com.google.android.gms.common;

/**
 * Stand-in for Google Play services: the outcome of a failed connection. The stand-in's clients
 * always connect, so none is ever made; the type is here for onConnectionFailed.
 */
public final class ConnectionResult {
}
