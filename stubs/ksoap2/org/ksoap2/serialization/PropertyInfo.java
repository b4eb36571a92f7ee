/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo, written for this project
 * from the way the app calls it. It is NOT the real ksoap2 library.
 */
package org.ksoap2.serialization;

/** One named request parameter. */
public class PropertyInfo {

    private String name;
    private Object value;
    private Object type;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Records the declared type (the app passes String.class or Integer.class). The request is
     * written without xsi:type attributes, so the type does not change what is sent.
     */
    public void setType(Object type) {
        this.type = type;
    }

    String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
