package org.altadex.type.java;

/**
 * A name with its {@link JavaType}, rendered "name: type".
 */
public class NameAndType {
    private String name;
    private JavaType type;

    public NameAndType(String name, JavaType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public JavaType getType() {
        return type;
    }

    public String toString() {
        return name + ": " + type;
    }
}
