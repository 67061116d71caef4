/*
 * Loads a JDBC driver class by name, wraps the instance in a Driver proxy whose calls go through
 * DriverInvocationHandler, and registers the proxy, not the driver itself, with DriverManager.
 */
package org.altadex.db;

import java.lang.reflect.Proxy;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.altadex.db.proxy.DriverInvocationHandler;
import org.altadex.util.ClassUtil;

public final class DbUtil {
    private DbUtil() {}
    
    public static Driver registerDriver(String className) throws SQLException {
        return registerDriver(className, ClassUtil.getContextClassLoader());
    }

    public static Driver registerDriver(String className, ClassLoader cl) throws SQLException {
        final Driver real = (Driver) ClassUtil.newInstance(className, cl);
        // A class that could not be instantiated yields null and nothing is registered.
        if(null == real) {
            return null;
        }

        final Driver proxy = (Driver) Proxy.newProxyInstance(
                ClassLoader.getSystemClassLoader(),
                new Class[] {
                        Driver.class},
                new DriverInvocationHandler(real));

        DriverManager.registerDriver(proxy);
        return proxy;
    }
}
