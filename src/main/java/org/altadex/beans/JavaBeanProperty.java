package org.altadex.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.altadex.log.StdLog;
import org.altadex.type.java.JavaType;
import org.altadex.type.java.JavaTypeRegistry;
import org.altadex.type.java.NameAndType;

/**
 * A tree of bean properties whose children are found by introspection on first lookup and cached
 * in properties, under simple names and, after nested lookups, dotted paths.
 */
public class JavaBeanProperty {
    private String name;
    private Class c;
    private JavaType jt;
    private boolean loaded;
    private Map properties;  // L[String, JavaBeanProperty]
    private JavaBeanProperty parent;
    private PropertyDescriptor pd;
    private JavaTypeRegistry typeRegistry;

    /**
     * Create a JavaBeanProperty object for a JavaBeans object (not a simple property)
     * @param c
     */
    public JavaBeanProperty(Class c) {
        this(c, null);
    }

    /**
     * Create a JavaBeanProperty object for a JavaBeans object (not a simple property)
     * @param c
     */
    public JavaBeanProperty(Class c, JavaTypeRegistry typeRegistry) {
        this("", c, typeRegistry);
    }

    /**
     * Create a JavaBeanProperty object for a JavaBeans object (not a simple property)
     * @param c
     */
    public JavaBeanProperty(String name, Class c, JavaTypeRegistry typeRegistry) {
        this(name, c, null, null, typeRegistry);
    }

    /**
     * Create a JavaBeanProperty object for a simple property
     * @param name The property name
     * @param c The property class
     */
    private JavaBeanProperty(String name, Class c, JavaBeanProperty parent, PropertyDescriptor pd,
            JavaTypeRegistry typeRegistry) {

        this.name = name;
        this.c = c;
        // Keys are property names; getNestedProperty also adds dotted keys such as "a.b" here.
        this.properties = new HashMap();
        this.parent = parent;
        this.pd = pd;
        this.typeRegistry = typeRegistry;
    }

    /**
     * @return the <code>JavaTypeRegistry</code> instance that has been defined for this property.
     */
    public JavaTypeRegistry getTypeRegistry() {
        return typeRegistry;
    }

    /**
     * Introspection runs at most once. On IntrospectionException the error is only logged and
     * loaded stays false, so the next call tries again.
     */
    private void load() {
        if(loaded)
            return;

        try {
            BeanInfo bi = Introspector.getBeanInfo(this.c);
            PropertyDescriptor pds[] = bi.getPropertyDescriptors();
            for(int i = 0; i < pds.length ; i++) {
                PropertyDescriptor pd = pds[i];
                String pname = pd.getName();
                Class ptype = pd.getPropertyType();
                // Each child shares this registry and keeps its PropertyDescriptor, which
                // getReadMethodName needs later.
                JavaBeanProperty p = new JavaBeanProperty(pname, ptype, this, pd, this.typeRegistry);
                properties.put(pname, p);
            }
            loaded = true;
        } catch (IntrospectionException e) {
            StdLog.error(e);
        }
    }

    /**
     * Return an up to date copy of the property array
     * @return A java array of <code>JavaBeanProperty</code>s
     */
    public JavaBeanProperty[] getProperties() {
        // Load properties on demand; after nested lookups the cached dotted entries come too.
        load();
        return (JavaBeanProperty[]) properties.values().toArray(new JavaBeanProperty[0]);
    }

    /**
     * Get the parent of this property. If the parent is <code>null</code> then
     * this property is the root one.
     * @return The parent or <code>null</code>.
     */
    public JavaBeanProperty getParent() {
        return parent;
    }

    /**
     * Get the actual property name. Not fully qualified with possible parents.
     * @return The property name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the {@link JavaType} instance corresponding to this property class's
     * component type.
     * @return The corresponding {@link JavaType} instance
     */
    public JavaType getType() {
        // With a registry, every call asks the registry and jt is neither filled nor used.
        if(null != typeRegistry)
            return typeRegistry.getByClass(c);
        if(null == this.jt)
            this.jt = new JavaType(this.c);
        return this.jt;
    }

    /**
     * @return A new {@link NameAndType} instance that points to this property (actual name & type).
     */
    public NameAndType getNameType() {
        return new NameAndType(getName(), getType());
    }

    /**
     * Same as {@link #getFullNameType(boolean)} for <code>includeTopParent = true</code>.
     */
    public NameAndType getFullNameType() {
        return getFullNameType(true);
    }

    /**
     * Create a new {@link NameAndType} object that points to this property (fully qualified name <code>+</code> type).
     * @param includeTopParent A flag denoting whether to include the top (root) parent. In the following example
     * <table>
     * <tr><td><code>Foo.bar.quax</code></td><td>//where <code>Foo</code> is the root parent</td></tr>
     * </table>
     * we have that <code>bar.quax</code> is the full name if <code>includeTopParent = false</code> and
     * <code>Foo.bar.quax</code> is the full name if <code>includeTopParent = true</code>.
     * @return A new {@link NameAndType} object that points to this property
     */
    public NameAndType getFullNameType(boolean includeTopParent) {
        return new NameAndType(getFullName(includeTopParent), getType());
    }

    /**
     * Same as {@link #getFullName(boolean)} for <code>includeTopParent = true</code>.
     * @return A String displaying the property name fully qualified with any possible parents.
     */
    public String getFullName() {
        return getFullName(true);
    }

    /**
     * Get the fully qualified name of this property, also including the parent property.
     * @param includeTopParent A flag denoting whether to include the top (root) parent. In the following example
     * <table>
     * <tr><td><code>Foo.bar.quax</code></td><td>//where <code>Foo</code> is the root parent</td></tr>
     * </table>
     * we have that <code>bar.quax</code> is the full name if <code>includeTopParent = false</code> and
     * <code>Foo.bar.quax</code> is the full name if <code>includeTopParent = true</code>.
     * @return A String displaying the property name fully qualified with any parents.
     */
    public String getFullName(boolean includeTopParent) {
        // With root "Foo", child "bar" and grandchild "quax", this gives "bar.quax" when
        // includeTopParent is false and "Foo.bar.quax" when it is true; parents with empty names,
        // such as roots from the public constructors, are always skipped.
        String name = this.name;
        JavaBeanProperty parent = this.parent;
        while(null != parent) {
            if(parent.name.length() > 0) {
                // Ignore unlabeled parents (e.g the top-most one)
                if(null == parent.parent) {
                    if(includeTopParent)
                        name = parent.name + '.' + name;
                }
                else {
                    name = parent.name + '.' +  name;
                }
            }
            parent = parent.parent;
        }

        return name;
    }

    /**
     * Get the <code>Class</code> object which represents the class Class associated with this property.
     * @return The corresponding class object.
     */
    public Class getJavaClass() {
        return c;
    }

    /**
     * Get the name of the method that reads this property, NOT fully qualified with parents.
     * @return A non-null, non-empty String.
     */
    public String getReadMethodName() {
        // Only children built by load carry a descriptor; roots from the public constructors have
        // pd null, so call this on children only.
        return pd.getReadMethod().getName();
    }

    public boolean hasProperty(String name) {
        // Load properties on demand
        load();

        return null != getProperty(name);
    }

    public String getPropertyAccessor(boolean fullyQualified) {
        return getPropertyAccessor(fullyQualified, true);
    }

    public String getPropertyAccessor(boolean fullyQualified, boolean includeTopParent) {
        if(fullyQualified)
            return getFullName(includeTopParent);
        else
            return getName();
    }

    /**
     * Returns a read accessor for this property.
     *
     * @param fullyQualified
     */
    public String getReadMethodAccesor(boolean fullyQualified) {
        return getReadMethodAccesor(fullyQualified, true);
    }

    /**
     * Returns a read accessor for this property.
     *
     * @param fullyQualified
     */
    public String getReadMethodAccesor(boolean fullyQualified, boolean includeTopParent) {
        // Qualification recurses through the parents' read methods, so quax under bar under an
        // unnamed root gives "getBar().getQuax()"; only a named root contributes its plain name.
        String accessor = getReadMethodName() + "()";

        JavaBeanProperty parent = this.parent;

        // The fully qualified path reads parent.name, so it needs a property that has a parent.
        if(fullyQualified) {
            final String pname = parent.name;
            if(pname.length() > 0) {
                if(null == parent.parent) {
                    if(includeTopParent)
                        accessor = pname + '.' + accessor;
                }
                else {
                    accessor = parent.getReadMethodAccesor(fullyQualified, includeTopParent) + '.' + accessor;
                }
            }
        }

        return accessor;
    }

    /**
     * Get a property by name, if it exists.
     * @param name
     */
    public JavaBeanProperty getProperty(String name) {
        // Load properties on demand
        load();

        // A direct hit may also be a dotted path cached by an earlier nested lookup.
        if(properties.containsKey(name))
            return (JavaBeanProperty)properties.get(name);

        // A simple name that is not a direct child is never searched for further.
        if(-1 == name.indexOf('.')) {
            return null;
        }

        return getNestedProperty(name);
    }

    /**
     * Get a possibly nested property. The property name can have the form A.B.C.D
     * @param name
     * @return The found nested JavaBeanProperty or null
     */
    private JavaBeanProperty getNestedProperty(String name) {
        // Load properties on demand
        load();

        // Each segment is resolved on the previous segment's property, which loads that type on
        // demand; any missing segment yields null.
        String parts[] = name.split("\\.");
        String partialNestedName = "";

        JavaBeanProperty jbp = this;
        for(int i = 0; i < parts.length; i++) {
            String part = parts[i];

            if(!jbp.hasProperty(part))
                return null;
            JavaBeanProperty jbppart = (JavaBeanProperty)jbp.properties.get(part);

            if("".equals(partialNestedName))
                partialNestedName = part;
            else
                partialNestedName += "." + part;

            // Cache nested property using it's full name
            properties.put(partialNestedName,
                    new JavaBeanProperty(jbppart.name, jbppart.c, jbp, jbppart.pd, jbppart.typeRegistry));

            jbp = jbppart;
        }

        return jbp;
    }

    public String toString() {
        String repr = getFullName();
        // Brackets the qualifying prefix, e.g. "bar.quax" becomes "[bar.]quax"; lastIndexOf finds
        // the final segment.
        if(repr.length() >  name.length()) {
            int pos = repr.lastIndexOf(name);
            repr = "[" + repr.substring(0, pos) + "]" + repr.substring(pos);
        }

        String par = null == this.parent ? "" : this.parent.getFullName();
        return repr + ": " + c.getName() + ", parent = " + par;
    }
}
