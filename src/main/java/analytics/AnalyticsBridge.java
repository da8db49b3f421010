/*
 * Implements h4_2 by delegating every call to one x1_2 kept from construction. B0, f, n and p
 * return the service's own results directly. The void methods build a task object from the service
 * and their arguments, then pass it to the service's f method. The String getters build such a
 * task around a fresh zzdk, pass it to f, and return M0 read from that same zzdk.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.measurement.zzdk;

import java.util.List;
import java.util.Map;

import app.storage2.h4_2;

public final class AnalyticsBridge implements h4_2 {

    /**
     * Assigned once in the constructor and read by every method; no other state is kept, so calls
     * share nothing but this service.
     */
    public final x1_2 measurementService;

    public AnalyticsBridge(x1_2 service) {
        this.measurementService = service;
    }

    @Override
    public List<Bundle> B0(String origin, String event) {
        return measurementService.d(origin, event);
    }

    @Override
    public void E(String name) {
        x1_2 service = measurementService;
        service.f(new l2_2(service, name));
    }

    @Override
    public void F(String name) {
        x1_2 service = measurementService;
        service.f(new m2_2(service, name));
    }

    @Override
    public void c0(Bundle params) {
        x1_2 service = measurementService;
        service.f(new y1_2(service, params));
    }

    @Override
    public long f() {
        return measurementService.b();
    }

    @Override
    public String g() {
        x1_2 service = measurementService;
        zzdk future = new zzdk();
        service.f(new s2_2(service, future));
        // The zzdk read here must be the instance handed to the s2_2 task above; g, h and k all
        // pass 500 to M0.
        return future.M0(500L);
    }

    @Override
    public String h() {
        x1_2 service = measurementService;
        zzdk future = new zzdk();
        service.f(new p2_2(service, future));
        return future.M0(500L);
    }

    @Override
    public String i() {
        x1_2 service = measurementService;
        zzdk future = new zzdk();
        service.f(new n2_2(service, future));
        // Unlike g, h and k, i passes 50 to M0 rather than 500.
        return future.M0(50L);
    }

    @Override
    public String k() {
        x1_2 service = measurementService;
        zzdk future = new zzdk();
        service.f(new o2_2(service, future));
        return future.M0(500L);
    }

    @Override
    public void l(String origin, String event, Bundle params) {
        x1_2 service = measurementService;
        service.f(new c2_2(service, origin, event, params));
    }

    @Override
    public void m(String origin, String event, Bundle params) {
        x1_2 service = measurementService;
        // Unlike the c2_2 task built in l, the d3_2 task also receives a literal true after
        // origin, event and params.
        service.f(new d3_2(service, origin, event, params, true));
    }

    @Override
    public Map<String, Object> n(String origin, String event, boolean includeReserved) {
        return measurementService.e(origin, event, includeReserved);
    }

    @Override
    public int p(String eventName) {
        return measurementService.a(eventName);
    }

}
