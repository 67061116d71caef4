/*
 * Builds a ToString from one to five key/value pairs given to the constructor, with no owner, so
 * it renders as bare "k=v" pairs without braces or a class name.
 */
package org.altadex.string;

/**
 * A {@link ToString} made of key/value pairs only, rendered "k1=v1, k2=v2".
 */
public class KVToString extends ToString {
    public KVToString(String key, Object val) {
        add(key, val);
    }

    public KVToString(String key, Object val, String k2, Object v2) {
        // Each larger constructor first runs the next smaller one and then adds its own last pair,
        // so pairs render in argument order.
        this(key, val);
        add(k2, v2);
    }

    public KVToString(String key, Object val, String k2, Object v2, String k3, Object v3) {
        this(key, val, k2, v2);
        add(k3, v3);
    }

    public KVToString(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4) {
        this(key, val, k2, v2, k3, v3);
        add(k4, v4);
    }

    public KVToString(String key, Object val, String k2, Object v2, String k3, Object v3, String k4, Object v4, String k5, Object v5) {
        this(key, val, k2, v2, k3, v3, k4, v4);
        add(k5, v5);
    }
}
