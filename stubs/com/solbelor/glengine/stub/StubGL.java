// Stands in for the GPU's GL10, which a JVM host such as Robolectric lacks (no EGL, no device).
package com.solbelor.glengine.stub;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL10 whose calls do nothing and return zero (GL_NO_ERROR for glGetError), except
 * glGenTextures, which hands out distinct texture names from 1 up.
 */
public class StubGL {
    public static GL10 create() {
        final int[] lastName = {0};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGenTextures")) {
                        int n = (Integer) args[0];
                        for (int i = 0; i < n; i++) {
                            if (args[1] instanceof IntBuffer) {
                                IntBuffer buf = (IntBuffer) args[1];
                                buf.put(buf.position() + i, ++lastName[0]);
                            } else {
                                ((int[]) args[1])[(Integer) args[2] + i] = ++lastName[0];
                            }
                        }
                        return null;
                    }
                    if (name.equals("equals")) {
                        return proxy == args[0];
                    }
                    if (name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    if (name.equals("toString")) {
                        return "StubGL";
                    }
                    // GL10 returns only int (glGetError) and String (glGetString).
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
    }
}
