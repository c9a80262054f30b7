/*
 * Loads a component's builder by class name at run time, so an interface such as CoreComponent can
 * return it without naming the implementation class in its own code.
 */
package com.fenronor.jedai.core.internal;

/**
 * Finds a component's implementation, {@code Dagger<Name>}, by name and makes its builder.
 */
final class ComponentLoader {

    private ComponentLoader() {
    }

    @SuppressWarnings("unchecked")
    static <T> T builder(Class<?> component) {
        // For com.fenronor.jedai.core.internal.CoreComponent this gives
        // com.fenronor.jedai.core.internal.DaggerCoreComponent$Builder; the builder needs a
        // no-argument constructor.
        String name = component.getPackage().getName() + ".Dagger" + component.getSimpleName() + "$Builder";
        try {
            return (T) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The implementation of " + component.getSimpleName()
                    + " is not in the build", e);
        }
    }
}
