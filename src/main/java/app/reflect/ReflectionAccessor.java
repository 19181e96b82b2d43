package app.reflect;

import app.util.RuntimeVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Abstract so the way members are made accessible can differ between runtimes before and after
 * Java 9.
 */
public abstract class ReflectionAccessor {
    // Implementation chosen once from the major Java version of the running VM
    public static final ReflectionAccessor ACCESSOR;

    static {
        ACCESSOR = RuntimeVersion.majorVersion < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();
    }

    public abstract void makeAccessible(final AccessibleObject accessibleObject);
}
