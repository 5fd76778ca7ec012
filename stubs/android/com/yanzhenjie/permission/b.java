/*
 * Stand-in for the runtime-permission helper library (a small working replacement, not the
 * library): only the members that the app calls.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A permission request: b.a(context).a().c(permissions).c(granted).e(denied).d(rationale).start()
 * checks each permission with the platform, then runs the granted action with all of them, or the
 * denied action with those not granted.
 */
public class b {
    public Context context;
    public String[] permissions;
    public a_2<List<String>> granted;
    public a_2<List<String>> denied;
    public d<List<String>> rationale;

    public b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    /**
     * Runtime permissions.
     */
    public b a() {
        return this;
    }

    public b c(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public b c(a_2<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public b e(a_2<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public b d(d<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public void start() {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            granted.a(Arrays.asList(permissions));
        } else {
            denied.a(refused);
        }
    }
}
