package com.bumptech.glide.manager;

/** Glide's ConnectivityMonitor.ConnectivityListener under its renamed names. */
public interface b_2 {
    /** onConnectivityChanged. */
    void b(boolean isConnected);
}
