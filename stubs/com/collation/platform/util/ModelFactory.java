// Stand-in for the discovery platform: makes model objects as proxies keeping their attributes in a sorted map.
package com.collation.platform.util;

import com.collation.platform.model.AttributeNotSetException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ModelFactory {

    public static Object newInstance(final Class<?> type) {
        final SortedMap<String, Object> attributes = new TreeMap<String, Object>();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    return name.equals("equals") ? (Object) (proxy == args[0])
                                    : name.equals("hashCode") ? (Object) System.identityHashCode(proxy)
                                                    : describe(type, attributes);
                }
                if (name.startsWith("set")) {
                    attributes.put(name.substring(3), args[0]);
                    return null;
                }
                if (name.startsWith("has")) {
                    return attributes.containsKey(name.substring(3));
                }
                String attribute = name.substring(name.startsWith("is") ? 2 : 3);
                if (!attributes.containsKey(attribute)) {
                    throw new AttributeNotSetException(attribute);
                }
                return attributes.get(attribute);
            }
        });
    }

    // Back references print as their type's name only, so that a tree of objects prints without a loop.
    private static String describe(Class<?> type, SortedMap<String, Object> attributes) {
        StringBuilder sb = new StringBuilder(type.getSimpleName()).append(" {");
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            Object value = e.getValue();
            String text = e.getKey().matches("Parent|HostSystem|MasterCPU") && value != null
                            ? value.getClass().getInterfaces()[0].getSimpleName()
                            : value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
            sb.append(' ').append(e.getKey()).append('=').append(text);
        }
        return sb.append(" }").toString();
    }
}
