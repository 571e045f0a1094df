/*
 * Stand-in for the host translation program's API: hands out a service by its type.
 */
package com.sap.translation.core.doc;

public interface IServiceProvider {

	<T> T getService(Class<T> serviceType);
}
