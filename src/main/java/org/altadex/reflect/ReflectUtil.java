package org.altadex.reflect;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.altadex.ToStringRuntimeException;

/**
 * Reflection helpers.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * With isMethodCall, the accessor calls the public no-argument method <code>name</code> of c.
     * Otherwise it calls the JavaBeans read method of property <code>name</code> (getX or isX) or,
     * where c has none, reads its public field <code>name</code>.
     *
     * @throws ToStringRuntimeException when c has no such member
     */
    public static IReflectiveAccessor getAccesorForSelect(Class c, String name, boolean isMethodCall) {
        try {
            if(isMethodCall) {
                return new Accessor(c.getMethod(name, new Class[0]), null);
            }

            PropertyDescriptor[] pds = Introspector.getBeanInfo(c).getPropertyDescriptors();
            for(int i = 0; i < pds.length; i++) {
                if(name.equals(pds[i].getName()) && null != pds[i].getReadMethod()) {
                    return new Accessor(pds[i].getReadMethod(), null);
                }
            }
            return new Accessor(null, c.getField(name));
        }
        catch(Exception e) {
            throw new ToStringRuntimeException("No accessor " + name + " in " + c.getName(), e);
        }
    }

    /**
     * Calls the method when there is one, else reads the field. An exception thrown by the call
     * is rethrown unchecked, with it as the cause.
     */
    private static final class Accessor implements IReflectiveAccessor {
        private Method method;
        private Field field;

        private Accessor(Method method, Field field) {
            this.method = method;
            this.field = field;
        }

        public Object get(Object o) {
            try {
                return null != method ? method.invoke(o, new Object[0]) : field.get(o);
            }
            catch(InvocationTargetException e) {
                throw new ToStringRuntimeException(e.getTargetException());
            }
            catch(IllegalAccessException e) {
                throw new ToStringRuntimeException(e);
            }
        }
    }
}
