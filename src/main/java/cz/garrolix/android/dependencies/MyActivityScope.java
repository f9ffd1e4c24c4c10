/*
 * Custom Dagger scope whose bindings are cached once per subcomponent instance.
 */
package cz.garrolix.android.dependencies;

import javax.inject.Scope;

@Scope
public @interface MyActivityScope {
}
