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
        Method annotated = find(screen.getClass(), methodName);
        if (annotated == null) {
            return;
        }
        InjectComponent annotation = annotated.getAnnotation(InjectComponent.class);
        // the feature is the one of the screen that declares the annotated method (a subclass in
        // the app keeps its platform screen's component)
        String pkg = annotated.getDeclaringClass().getPackage().getName();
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
            Method inject = null;
            for (Method m : componentClass.getMethods()) {
                if (m.getName().equals("inject") && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(screen)
                        && (inject == null || inject.getParameterTypes()[0].isAssignableFrom(m.getParameterTypes()[0]))) {
                    inject = m;
                }
            }
            if (inject == null) {
                throw new IllegalStateException(componentName + " cannot inject " + screen.getClass().getName());
            }
            inject.invoke(component, screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inject " + screen.getClass().getName() + " with " + componentName, e);
        }
    }

    private static Method find(Class<?> type, String methodName) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(InjectComponent.class)) {
                    return m;
                }
            }
        }
        return null;
    }
}
