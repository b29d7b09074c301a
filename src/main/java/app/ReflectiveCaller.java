/*
 * Resolves a public method by name, argument values and a wanted return type when constructed,
 * then calls it on views whose class derives from the class that declares it. The constructor
 * fails with NoSuchMethodException if no method fits; at call time a view of another class, or a
 * reflection failure, yields null instead of an exception.
 */
package app;

import o.LogFacade;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class allows to define parameters and return type so that the correct method in a view can
 * be resolved.
 */
public final class ReflectiveCaller {
    private final String methodName;
    final Object[] args;
    private final Class<?> returnType;

    final Method method;
    // class that declares the resolved method
    private final Class<?> declaringClass;

    public ReflectiveCaller(Class<?> declaringClass, String methodName,
                            Object[] args, Class<?> returnType) throws NoSuchMethodException {
        this.methodName = methodName;
        this.args = args;
        this.returnType = returnType;

        // Lookup runs after args and returnType are set, since findMethod reads both.
        method = findMethod(declaringClass);
        if (method == null) {
            StringBuilder stringBuilder = new StringBuilder().append("Method ");
            stringBuilder.append(declaringClass.getName()).append(".").append(methodName)
                    .append(" doesn't exit");
            throw new NoSuchMethodException(stringBuilder.toString());
        } else {
            // Recorded from the method itself, so it may be a superclass of the class passed in.
            this.declaringClass = method.getDeclaringClass();
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("[Caller ").append(methodName);
        return stringBuilder.append("(").append(args).append(")]").toString();
    }

    /**
     * Uses the args given here, not the field captured at construction.
     */
    public final Object invoke(View view, Object[] args) {
        Class<? extends View> aClass = view.getClass();
        if (!declaringClass.isAssignableFrom(aClass)) {
            return null;
        }
        try {
            return method.invoke(view, args);
        } catch (IllegalAccessException e) {
            method.getName();
            LogFacade.logError();
        } catch (IllegalArgumentException e2) {
            method.getName();
            LogFacade.logError();
        } catch (InvocationTargetException e3) {
            method.getName();
            LogFacade.logError();
        }
        // Reached only after one of the three caught exceptions has been logged.
        return null;
    }

    /**
     * Find methods with that signature. Note that the return type of the method doesn't have to
     * match the requested return type exactly, but has to be assignable to it.
     */
    private Method findMethod(Class<?> clazz) {
        Method method = null;

        // Each argument must be non-null, since its runtime class stands in for the parameter
        // type.
        Class[] argsClass = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            argsClass[i] = args[i].getClass();
        }

        // getMethods covers public methods, inherited ones included; the first one that fits is
        // kept.
        for (Method m : clazz.getMethods()) {
            String mName = m.getName();
            Class[] argsTypes = m.getParameterTypes();
            // Example: an Integer argument matches an int or Integer parameter because both sides
            // are mapped to int; a method returning int fits a wanted Integer the same way.
            if (mName.equals(methodName) && argsTypes.length == args.length
                    && toPrimitive(returnType)
                    .isAssignableFrom(toPrimitive(m.getReturnType()))) {
                boolean params = true;
                for (int i = 0; i < argsTypes.length && params; i++) {
                    params &= toPrimitive(argsTypes[i])
                            .isAssignableFrom(toPrimitive(argsClass[i]));
                }
                if (params) {
                    method = m;
                    break;
                }
            }
        }

        return method;
    }

    /**
     * Converts any of the wrapper classes to its primitive type.
     */
    static Class<?> toPrimitive(Class<?> type) {
        // Identity comparisons; any type other than the eight wrappers, including primitives and
        // Object, comes back unchanged.
        return type == Byte.class ? byte.class :
                type == Short.class ? short.class :
                        type == Integer.class ? int.class :
                                type == Long.class ? long.class :
                                        type == Float.class ? float.class :
                                                type == Double.class ? double.class :
                                                        type == Boolean.class ? boolean.class :
                                                                type == Character.class ? char.class : type;

    }
}
