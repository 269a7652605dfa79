/*
 * Turns each call on an IRouterUri proxy into a view intent. initXLRouter must run before the
 * first routed call, because open reads the stored context; routerUri() makes a new stateless
 * proxy on every call.
 */
package com.braravex.common.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Opens the URIs declared on IRouterUri: a call builds the @RouterUri address, appends each
 * @RouterParam argument as a query parameter and starts an ACTION_VIEW intent with the context
 * given to initXLRouter.
 */
public class XLRouter {
    private static Context sContext;

    public static void initXLRouter(Context context) {
        sContext = context;
    }

    public static IRouterUri routerUri() {
        return (IRouterUri) Proxy.newProxyInstance(IRouterUri.class.getClassLoader(),
                new Class<?>[]{IRouterUri.class}, (proxy, method, args) -> {
                    // Object methods are answered by the proxy itself, so equals, hashCode and
                    // toString never start an intent; equality is identity.
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "XLRouter.routerUri()";
                        }
                    }
                    // Any other method is a route: its URI is built and opened, and null is
                    // returned.
                    open(buildUri(method, args));
                    return null;
                });
    }

    private static Uri buildUri(Method method, Object[] args) {
        RouterUri routerUri = method.getAnnotation(RouterUri.class);
        if (routerUri == null) {
            throw new IllegalArgumentException(method.getName() + " has no @RouterUri");
        }
        Uri.Builder builder = Uri.parse(routerUri.routerUri()).buildUpon();
        Annotation[][] annotations = method.getParameterAnnotations();
        // Annotations line up with args by index; an argument without @RouterParam or with a null
        // value adds nothing, while @RouterParam("id") with 7 adds id=7. A method without
        // parameters has null args but an empty annotation array, so args is never indexed.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof RouterParam && args[i] != null) {
                    builder.appendQueryParameter(((RouterParam) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        return builder.build();
    }

    private static void open(Uri uri) {
        Context context = sContext;
        if (context == null) {
            throw new IllegalStateException("XLRouter.initXLRouter was not called");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-Activity context can only start an activity with FLAG_ACTIVITY_NEW_TASK; a missing
        // handler for the URI is logged, not thrown.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("XLRouter", "no activity for " + uri, e);
        }
    }
}
