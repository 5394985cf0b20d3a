/*
 * Intercepts calls made through a dynamic proxy, runs per-method hooks before and after a call on
 * the wrapped target, and fills in a default when nothing was returned. Hooks are looked up by
 * method name, first in the static map shared by every handler and then in the per-instance map,
 * so all overloads of a name share one hook. A subclass implements install, and setTarget must be
 * called before any call reaches invoke. While enabled, errors from hooks and from the target call
 * are printed and swallowed; when disabled, calls go straight to the target.
 */
package com.bytedance.frameworks.plugin.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseHookHandler extends MethodHook implements InvocationHandler {
    /**
     * Shared by every instance and subclass; an entry here wins over an instance entry with the
     * same method name.
     */
    protected static HashMap<String, MethodHook> hooks = new HashMap<String, MethodHook>();
    /**
     * Maps each wrapper class to its primitive so that boxed return types get the same default as
     * the primitive.
     */
    protected final static Map<Class<?>, Class<?>> primitiveTypes = new HashMap<Class<?>, Class<?>>();

    static {
        primitiveTypes.put(Boolean.class, boolean.class);
        primitiveTypes.put(Byte.class, byte.class);
        primitiveTypes.put(Character.class, char.class);
        primitiveTypes.put(Short.class, short.class);
        primitiveTypes.put(Integer.class, int.class);
        primitiveTypes.put(Long.class, long.class);
        primitiveTypes.put(Double.class, double.class);
        primitiveTypes.put(Float.class, float.class);
    }

    protected HashMap<String, MethodHook> instanceHooks = new HashMap<String, MethodHook>();
    /**
     * Returns null when neither map has the name, which makes invokeHook and invokeHookWithResult
     * fall back to the MethodHook behaviour.
     */
    protected MethodHook findHook(String method) {
        MethodHook result = hooks.get(method);
        if (result == null) {
            result = instanceHooks.get(method);
        }
        return result;
    }
    protected Object proxy;
    protected Object target;
    public abstract void install();

    /**
     * Kept apart from target so that setTarget(null) still counts as set.
     */
    private boolean targetSet;
    protected boolean enabled = true;

    public Object getTarget() {
        return target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (!targetSet) {
            throw new IllegalStateException("setTarget must be invoked before this invoke");
        }

        if (!method.isAccessible()) {
            method.setAccessible(true);
        }

        // When disabled, hooks are bypassed and exceptions from the target reach the caller
        // instead of being printed.
        if (!enabled) {
            return method.invoke(target, args);
        }

        Object result = null;

        try {
            // A non-null value here replaces the target call entirely.
            result = invokeHook(target, method, args);
        } catch (Throwable e) {
			e.printStackTrace();
        }

        // A hook returning null is treated as no result, so the target is called; if it throws,
        // the exception is printed and result stays null.
        if (result == null) {
            try {
                result = method.invoke(target, args);
            } catch (Throwable e) {
				e.printStackTrace();
            }
        }

        try {
            // Runs even when the target call failed, and then receives null.
            result = invokeHookWithResult(target, method, args, result);
        } catch (Throwable e) {
			e.printStackTrace();
        }

        // Keeps a null result from reaching the proxy for primitive return types.
        return defaultReturnValue(method, result);
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    protected void setProxy(Object proxy) {
        this.proxy = proxy;
    }

    public void setTarget(Object target) {
        this.targetSet = true;
        this.target = target;
    }

    /**
     * before the original method invocation, you can use the argument value of this method. Return a non null value to skip the original method.
     * @return not null to skip the original method, and return the return value of original method.
     */
    @Override
    public Object invokeHook(Object proxy, Method method, Object[] args) {
        MethodHook hookHandler = findHook(method.getName());
        if (hookHandler != null) {
            return hookHandler.invokeHook(proxy, method, args);
        }
        return super.invokeHook(proxy, method, args);
    }

    /**
     * Invoked after invokeHook and the original method. The returned value becomes the result of the invocation.
     *
     * @param returnResult    result of invokeHook, or of the original method if invokeHook returned null
     * @return the return value of the invoked method.
     */
    @Override
    public Object invokeHookWithResult(Object proxy, Method method, Object[] args, Object returnResult) {
        MethodHook hookHandler = findHook(method.getName());
        if (hookHandler != null) {
            return hookHandler.invokeHookWithResult(proxy, method, args, returnResult);
        }
        // The superclass result is discarded; with no registered hook the incoming value passes
        // through unchanged.
        super.invokeHookWithResult(proxy, method, args, returnResult);
        return returnResult;
    }

    // Supplies a default value for primitive or boxed return types when no result was produced.
    private Object defaultReturnValue(Method method, Object result) {
        if (result != null) {
            return result;
        }

        Class<?> returnType = method.getReturnType();
        if (returnType != null) {
            // Non-primitive types are translated through primitiveTypes: Integer becomes int and
            // so yields 0, while String has no entry and yields null.
            if (!returnType.isPrimitive()) {
                returnType = primitiveTypes.get(returnType);
                if (returnType == null) {
                    return null;
                }
            }

            if (returnType == boolean.class) {
                return false;
            }

            if (returnType == void.class) {
                // Proxy ignores the value returned for a void method, so any non-null object
                // serves here.
                return new Object();
            }

            if (returnType == long.class) {
                return 0L;
            }
            if (returnType == float.class) {
                return 0f;
            }
            if (returnType == double.class) {
                return 0d;
            }
            if (returnType == char.class) {
                return (char) 0;
            }
            if (returnType == short.class) {
                return (short) 0;
            }
            if (returnType == byte.class) {
                return (byte) 0;
            }

            // Only int reaches this point, since every other primitive is handled above.
            return 0;
        }

        return null;
    }

}
