/*
 * Exercises JavaBeanProperty over two nested bean classes: property listing, dotted lookups that
 * walk from Person into Address, name and accessor strings with and without the root name, and
 * types shared through a JavaTypeRegistry.
 */
package org.altadex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.altadex.type.java.JavaTypeRegistry;
import org.junit.Test;

public class JavaBeanPropertyTest {
    public static class Address {
        public String getCity() {
            return null;
        }
    }

    public static class Person {
        public int[] getZips() {
            return null;
        }

        public Address getAddress() {
            return null;
        }
    }

    @Test
    public void propertiesOfAFreshInstance() {
        JavaBeanProperty[] properties = new JavaBeanProperty(Person.class).getProperties();
        // A TreeSet sorts the names, so the expected text does not depend on the order the
        // properties come back in; "class" is listed because getClass is a read method.
        Set names = new TreeSet();
        for(int i = 0; i < properties.length; i++) {
            names.add(properties[i].getName());
        }
        assertEquals("[address, class, zips]", names.toString());
    }

    @Test
    public void lookups() {
        JavaBeanProperty person = new JavaBeanProperty(Person.class);
        assertTrue(person.hasProperty("zips"));
        assertTrue(person.hasProperty("address.city"));
        assertFalse(person.hasProperty("age"));
        // A path whose first step exists but whose last does not gives null rather than an
        // exception.
        assertNull(person.getProperty("address.age"));
        assertSame(String.class, person.getProperty("address.city").getJavaClass());
    }

    @Test
    public void namesAndAccessors() {
        // The three-argument constructor names the root "Person", which then leads the full name
        // and the accessor chain unless false is passed.
        JavaBeanProperty city = new JavaBeanProperty("Person", Person.class, null).getProperty("address.city");
        assertEquals("Person.address.city", city.getFullName());
        assertEquals("address.city", city.getFullName(false));
        assertEquals("Person.getAddress().getCity()", city.getReadMethodAccesor(true));
        assertEquals("getAddress().getCity()", city.getReadMethodAccesor(true, false));
        assertEquals("getCity()", city.getReadMethodAccesor(false));
        // The text puts the parent path in brackets before the name, then the type, then the
        // parent's full name.
        assertEquals("[Person.address.]city: java.lang.String, parent = Person.address", city.toString());
    }

    @Test
    public void types() {
        JavaBeanProperty zips = new JavaBeanProperty(Person.class).getProperty("zips");
        // Two calls give the very same JavaType instance, not equal copies.
        assertSame(zips.getType(), zips.getType());
        assertEquals("int[]", zips.getType().toString());
        assertEquals("zips: int[]", zips.getNameType().toString());

        JavaTypeRegistry registry = new JavaTypeRegistry();
        // Given a registry, the property takes its types from it, so the type is the instance the
        // registry holds for String.
        JavaBeanProperty city = new JavaBeanProperty(Person.class, registry).getProperty("address.city");
        assertSame(registry.getByClass(String.class), city.getType());
        assertEquals("address.city: java.lang.String", city.getFullNameType().toString());
        assertEquals("city: java.lang.String", city.getNameType().toString());
    }
}
