package org.altadex.db.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Driver;

/**
 * Hands every call on a proxy Driver to the real driver, which may come from a class loader that
 * DriverManager's caller cannot see. What the driver throws reaches the caller as itself.
 */
public class DriverInvocationHandler implements InvocationHandler {
    private Driver driver;

    public DriverInvocationHandler(Driver driver) {
        this.driver = driver;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(driver, args);
        }
        catch(InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
