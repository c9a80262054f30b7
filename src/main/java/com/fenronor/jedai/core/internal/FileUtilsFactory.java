/*
 * Supplies FileUtils objects through a Dagger Factory, sharing one lazily held factory instance
 * and building a new FileUtils on every get call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class FileUtilsFactory implements Factory<FileUtils> {


  public static FileUtilsFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public final FileUtils get() {
    return new FileUtils();
  }

  static final class Holder {

    private static final FileUtilsFactory INSTANCE = new FileUtilsFactory();


  }

}
