// Stand-in for TakePhoto 4.x's TakePhotoInvocationHandler (com.jph.takephoto, not served).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a TakePhoto so that each call first asks the InvokeListener and is dropped while it answers WAIT. */
public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private Object delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (PermissionManager.TPermissionType.WAIT.equals(listener.invoke(new InvokeParam(proxy, method, args)))) {
            return null;
        }
        return method.invoke(delegate, args);
    }
}
