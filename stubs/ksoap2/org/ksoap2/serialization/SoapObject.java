/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject, written for this project
 * from the way the app calls it. It is NOT the real ksoap2 library.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** The request: an operation name in a namespace, and its parameters in the order added. */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Adds a parameter. The PropertyInfo itself is kept, so its name and value are read when the
     * request is sent, not when it is added.
     */
    public SoapObject addProperty(PropertyInfo propertyInfo) {
        if (propertyInfo == null) {
            throw new NullPointerException("propertyInfo");
        }
        properties.add(propertyInfo);
        return this;
    }

    String getNamespace() {
        return namespace;
    }

    String getName() {
        return name;
    }

    List<PropertyInfo> getProperties() {
        return properties;
    }
}
