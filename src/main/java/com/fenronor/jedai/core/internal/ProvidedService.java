package com.fenronor.jedai.core.internal;

/**
 * What {@link ServiceModule#provideService} binds to {@link ServiceDependency} and {@link InternalModule#provide}
 * to {@link ServiceSource}; no file of the SDK calls a member of it.
 */
public interface ProvidedService {
}
