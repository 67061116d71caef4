/*
 * Tests DbUtil.registerDriver against H2 in-memory databases: the returned proxy is listed by
 * DriverManager and opens working connections, a driver from a separate class loader is reached
 * through it, and driver errors reach the caller as SQLException.
 */
package org.altadex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class DbUtilTest {
    @Test
    public void registeredProxyConnects() throws SQLException {
        Driver proxy = DbUtil.registerDriver("org.h2.Driver");
        boolean listed = false;
        for(Iterator drivers = Collections.list(DriverManager.getDrivers()).iterator(); drivers.hasNext();) {
            // Compares by identity, since the proxy itself must be the registered driver.
            listed |= proxy == drivers.next();
        }
        assertTrue(listed);

        Connection c = proxy.connect("jdbc:h2:mem:registered", null);
        try {
            c.createStatement().execute("CREATE TABLE t (name VARCHAR(10))");
            PreparedStatement insert = c.prepareStatement("INSERT INTO t VALUES (?)");
            insert.setString(1, "ada");
            insert.executeUpdate();
            ResultSet rs = c.createStatement().executeQuery("SELECT name FROM t");
            rs.next();
            assertEquals("ada", rs.getString(1));
        } finally {
            c.close();
        }
    }

    @Test
    public void driverFromAnotherLoaderIsReachedThroughTheProxy() throws Exception {
        URL h2Jar = org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation();
        // Every registered driver is removed first, so the connection below can only come through
        // the proxy.
        for(Iterator drivers = Collections.list(DriverManager.getDrivers()).iterator(); drivers.hasNext();) {
            DriverManager.deregisterDriver((Driver) drivers.next());
        }
        // The parent is the system loader's parent, so this loader cannot see the test class path
        // and loads its own org.h2.Driver from the jar.
        ClassLoader isolated = new URLClassLoader(new URL[] {h2Jar}, ClassLoader.getSystemClassLoader().getParent());

        Driver proxy = DbUtil.registerDriver("org.h2.Driver", isolated);
        try {
            Connection c = DriverManager.getConnection("jdbc:h2:mem:isolated");
            // The connection class comes from the isolated loader, so the call passed through the
            // proxy to that loader's driver.
            assertSame(isolated, c.getClass().getClassLoader());
            c.close();
        } finally {
            // Drivers were all removed above, so a plain H2 driver is registered again for the
            // other tests.
            DriverManager.deregisterDriver(proxy);
            DriverManager.registerDriver(new org.h2.Driver());
        }
    }

    @Test
    public void errors() throws SQLException {
        // An unknown driver class gives null rather than an exception.
        assertNull(DbUtil.registerDriver("org.altadex.NoSuchDriver"));
        Driver proxy = DbUtil.registerDriver("org.h2.Driver");
        try {
            // A bad URL setting fails inside the driver, and the proxy passes its SQLException on
            // unwrapped.
            proxy.connect("jdbc:h2:mem:bad;NO_SUCH_SETTING=1", null);
            fail();
        } catch (SQLException expected) {
        }
        Connection c = proxy.connect("jdbc:h2:mem:errors", null);
        try {
            c.createStatement().execute("SELEKT 1");
            fail();
        } catch (SQLException expected) {
        } finally {
            c.close();
        }
    }
}
