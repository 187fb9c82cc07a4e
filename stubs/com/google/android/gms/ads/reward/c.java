// Stand-in for the ad service's rewarded ad: loads a moment after a request; showing it rewards and closes it.
// Callbacks wait while it is paused; destroying it drops its listener and any loaded ad.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.d_2;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<Runnable> pending = new ArrayList<>();
    private d listener;
    private boolean loaded;
    private boolean paused;

    public void a(d listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, d_2 request) {
        later(() -> {
            loaded = true;
            listener.a();
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            later(() -> {
                listener.a(new b());
                listener.d();
            });
        }
    }

    public void a(Context context) {
        paused = true;
    }

    public void b(Context context) {
        paused = false;
        deliver();
    }

    public void c(Context context) {
        listener = null;
        loaded = false;
        pending.clear();
    }

    private void later(Runnable callback) {
        pending.add(callback);
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (!paused && listener != null) {
            List<Runnable> due = new ArrayList<>(pending);
            pending.clear();
            due.forEach(Runnable::run);
        }
    }
}
