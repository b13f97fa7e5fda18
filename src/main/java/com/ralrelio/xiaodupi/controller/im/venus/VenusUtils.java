/*
 * Reflection helpers behind the proxy built by VenusManager.create. buildCall reads a method's
 * transport annotation, its @Method name, its parameter annotations and its adapter annotation,
 * and packs them into a VenusCall. getRawType reduces a Type to its class.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import com.ralrelio.xiaodupi.controller.im.venus.annotation.HTTP;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.Method;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsMap;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ParamsObject;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.ResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.annotation.TCP;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.JsonConverter;

/**
 * Reflection helpers of the Venus layer.
 */
public final class VenusUtils {

    private VenusUtils() {
    }

    /**
     * The class behind a type: itself, the raw class of a parameterized type, else Object.
     */
    public static Class<?> getRawType(Type type) {
        // Example: List<String> gives List, String gives String, and a wildcard or type variable
        // gives Object.
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    /**
     * Builds the call that an ImApi method describes: TCP sends the @ParamsObject or @ParamsMap
     * argument as JSON, HTTP posts the @ParamsMap map; the @ResponseAdapter class, if any, is
     * instantiated for this call.
     */
    static VenusCall<?> buildCall(java.lang.reflect.Method method, Object[] args) throws ReflectiveOperationException {
        boolean isTcp = method.isAnnotationPresent(TCP.class);
        // A method must carry @TCP or @HTTP. When @TCP is present, @HTTP is not checked.
        if (!isTcp && !method.isAnnotationPresent(HTTP.class)) {
            throw new IllegalArgumentException(method.getName() + " has neither @TCP nor @HTTP");
        }
        Object params = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        // If several parameters are annotated, the last one wins; if none is, params stays null.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ParamsObject || annotation instanceof ParamsMap) {
                    params = args[i];
                }
            }
        }
        if (isTcp) {
            // Only TCP params are serialized here; HTTP keeps the map object itself.
            params = JsonConverter.Holder.INSTANCE.toJson(params);
        }
        ResponseAdapter responseAdapter = method.getAnnotation(ResponseAdapter.class);
        // Each call gets a fresh adapter. newInstance needs an accessible no-argument constructor,
        // and failures propagate out of the proxied interface call.
        IResponseAdapter adapter = responseAdapter == null ? null : responseAdapter.value().newInstance();
        return new VenusCall<>(isTcp, method.getAnnotation(Method.class).value(), params, adapter);
    }
}
