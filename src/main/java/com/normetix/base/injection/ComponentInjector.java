package com.normetix.base.injection;

import android.content.Context;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseView;

import java.lang.reflect.Method;

/**
 * Acts for {@link InjectComponent}: when the screen's named method carries it, builds
 * {@code Dagger<name>} of the feature's {@code injection} package (beside the screen's package)
 * with the app component and a BaseModule of the screen, and injects the screen.
 */
public final class ComponentInjector {
    private ComponentInjector() {
    }

    public static void injectFor(Object screen, String methodName, Context context) {
        InjectComponent annotation = find(screen.getClass(), methodName);
        if (annotation == null) {
            return;
        }
        String pkg = screen.getClass().getPackage().getName();
        String feature = pkg.substring(0, pkg.lastIndexOf('.'));
        String componentName = feature + ".injection.Dagger" + annotation.value();
        try {
            Class<?> componentClass = Class.forName(componentName);
            Object builder = componentClass.getMethod("builder").invoke(null);
            builder.getClass().getMethod("appComponent", AppComponent.class)
                    .invoke(builder, NormetixApp.getAppComponent());
            builder.getClass().getMethod("baseModule", BaseModule.class)
                    .invoke(builder, new BaseModule(context, screen instanceof BaseView ? (BaseView) screen : null));
            Object component = builder.getClass().getMethod("build").invoke(builder);
            for (Method inject : componentClass.getMethods()) {
                if (inject.getName().equals("inject") && inject.getParameterTypes().length == 1
                        && inject.getParameterTypes()[0] == screen.getClass()) {
                    inject.invoke(component, screen);
                    return;
                }
            }
            throw new IllegalStateException(componentName + " cannot inject " + screen.getClass().getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inject " + screen.getClass().getName() + " with " + componentName, e);
        }
    }

    private static InjectComponent find(Class<?> type, String methodName) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(InjectComponent.class)) {
                    return m.getAnnotation(InjectComponent.class);
                }
            }
        }
        return null;
    }
}
