/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

/**
 * Serves a component through its remote interface.
 */
public class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /**
     * Returns an object implementing remoteInterface that forwards each call to the component's
     * public method of the same name and parameter types; a failure reaches the caller as a
     * RemoteException. useMCRHost changes nothing here: the component runs in this JVM.
     */
    public static Object newProxyFor(Object component, Class<?> remoteInterface, boolean useMCRHost)
    {
        return Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[]{ remoteInterface },
            (proxy, method, args) -> {
                try {
                    return component.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RemoteException(e.getMessage(), e);
                }
            });
    }
}
