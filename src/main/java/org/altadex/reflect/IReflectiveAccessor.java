package org.altadex.reflect;

/**
 * Reads one value, a property or a method result, from an object by reflection.
 */
public interface IReflectiveAccessor {
    Object get(Object o);
}
