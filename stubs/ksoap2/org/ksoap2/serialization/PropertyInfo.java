/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo, written for this project
 * from the way the app calls it. It is NOT the real ksoap2 library.
 */
package org.ksoap2.serialization;

/** One named request parameter. */
public class PropertyInfo {

    private String name;
    private Object value;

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
     * The app passes String.class or Integer.class. The request is written without xsi:type
     * attributes, so the type is not kept.
     */
    public void setType(Object type) {
    }

    String getName() {
        return name;
    }
}
