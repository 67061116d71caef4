package org.altadex.string;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.altadex.collection.ArrayIterator;
import org.altadex.util.ClassUtil;

/**
 * Builds the text of an object from named entries, rendered key=value, and unnamed ones, joined
 * with ", ". With an owner the entries stand in braces, led by the owner's short class name while
 * type names are on. An Object[] or a Collection renders its elements in square brackets, led by
 * its short type name while type names are on. Entries are rendered when toString is called.
 */
public class ToString {
    private Object owner;
    private boolean usingTypeNames = true;
    /**
     * Keys and values of the entries, in the order added; an unnamed entry has a null key.
     */
    private List keys = new ArrayList();
    private List values = new ArrayList();

    public ToString() {
        this(null);
    }

    public ToString(Object owner) {
        this.owner = owner;
    }

    public ToString setUsingTypeNames(boolean usingTypeNames) {
        this.usingTypeNames = usingTypeNames;
        return this;
    }

    public ToString add(String key, int value) {
        return add(key, Integer.valueOf(value));
    }

    public ToString add(String key, Object value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    public ToString add(Object value) {
        return add(null, value);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        if(null != owner) {
            if(usingTypeNames) {
                sb.append(ClassUtil.getShortClassName(owner));
            }
            sb.append('{');
        }
        for(int i = 0; i < keys.size(); i++) {
            if(i > 0) {
                sb.append(", ");
            }
            if(null != keys.get(i)) {
                sb.append(keys.get(i)).append('=');
            }
            append(sb, values.get(i));
        }
        if(null != owner) {
            sb.append('}');
        }
        return sb.toString();
    }

    private void append(StringBuffer sb, Object value) {
        Iterator elements;
        if(value instanceof Object[]) {
            elements = new ArrayIterator((Object[]) value);
        } else if(value instanceof Collection) {
            elements = ((Collection) value).iterator();
        } else {
            // A ToString added as a value gives its own text here too.
            sb.append(String.valueOf(value));
            return;
        }

        if(usingTypeNames) {
            sb.append(ClassUtil.getShortClassName(ClassUtil.normalizeClassName(value.getClass())));
        }
        sb.append('[');
        while(elements.hasNext()) {
            append(sb, elements.next());
            if(elements.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(']');
    }
}
