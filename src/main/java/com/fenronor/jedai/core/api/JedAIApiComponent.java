/*
 * Dagger component that builds the API object graph from WatchdogModule and JedAIApiModule plus an
 * externally supplied CoreDependencies. It exposes selected bindings through provision methods and
 * fills a JedAIApiWrapperThreadSafe through inject. The Builder takes the CoreDependencies
 * instance and binds the Context and the main Handler directly into the graph before build.
 */
package com.fenronor.jedai.core.api;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.internal.CoreDependencies;
import com.fenronor.jedai.core.internal.JedAIApiModule;
import com.fenronor.jedai.core.internal.WatchdogModule;
import com.fenronor.jedai.core.network.INetworkFactory;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;

import kotlinx.coroutines.android.HandlerDispatcher;

@Keep
@Component(modules={WatchdogModule.class, JedAIApiModule.class}, dependencies = {CoreDependencies.class})
public abstract interface JedAIApiComponent
{
  @Keep
  public abstract JedAIApiInternal providesJedAiApiInternal();

  @Keep
  public abstract Context providesContext();

  @Keep
  public abstract SystemTime provideSystemTime();

  // The qualifier separates the two HandlerDispatcher bindings of the same type, and it must match
  // the name under which each one is bound.
  @Named("main")
  @Keep
  public abstract HandlerDispatcher provideMainHandlerDispatcher();

  @Named("background")
  @Keep
  public abstract HandlerDispatcher provideBackgroundHandlerDispatcher();

  @Keep
  public abstract ISharedPreferencesFactory provideSharedPreferencesFactory();

  @Keep
  public abstract INetworkFactory provideNetworkFactory();

  public abstract void inject(JedAIApiWrapperThreadSafe wrapper);

  @Component.Builder
  public abstract interface Builder
  {
    /**
     * This is not a bound instance: Dagger's generated builder requires the dependency to be set,
     * and build fails otherwise.
     */
    public abstract Builder coreDependencies(CoreDependencies coreDependencies);

    @BindsInstance
    public abstract Builder context(Context context);

    /**
     * Bound under the "main" qualifier, so that consumers asking for the main Handler get this
     * exact instance.
     */
    @BindsInstance
    public abstract Builder mainHandler(@Named("main") Handler mainhandler);

    public abstract JedAIApiComponent build();
  }
}
