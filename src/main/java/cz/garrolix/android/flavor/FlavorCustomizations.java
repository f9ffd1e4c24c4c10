/*
 * Injectable singleton that gives this flavor the FlavorCustomizationsBase hooks LoginFragment
 * calls when it creates its view and toggles progress.
 */
package cz.garrolix.android.flavor;

import cz.garrolix.android.FlavorCustomizationsBase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This flavor keeps every default of FlavorCustomizationsBase: no active tab icons and no view
 * hooks.
 */
@Singleton
public class FlavorCustomizations extends FlavorCustomizationsBase {

    @Inject
    public FlavorCustomizations() {
    }
}
