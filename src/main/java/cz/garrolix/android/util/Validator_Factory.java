/*
 * Supplies Validator objects through one shared, stateless factory, and each get call builds a new
 * Validator.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class Validator_Factory implements Factory<Validator> {
  private static final Validator_Factory INSTANCE = new Validator_Factory();

  @Override
  public Validator get() {  
    return new Validator();
  }

  public static Factory<Validator> create() {  
    return INSTANCE;
  }
}
