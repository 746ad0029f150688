/*
 * Bound service that hands each client binding to it a new ConnectBinder wrapping this service.
 */
package com.yn.www.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import unnamed.ConnectBinder;

public class ConnectService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ConnectBinder(this);
    }
}
