/*
 * A process-wide registry that maps paths to services. The factory runs inside the lock, so two
 * threads asking for one path still share a single instance.
 */
package com.lorsalin.video

private val routes = HashMap<String, () -> Any>()
private val services = HashMap<String, Any>()

/** Registers the service that [navigation] hands out for [path]; it is built on first use. */
fun registerRoute(path: String, factory: () -> Any) {
    routes[path] = factory
}

/** The service registered for [path], one instance per path, or null when none is registered. */
fun navigation(path: String): Any? = synchronized(services) {
    services[path] ?: routes[path]?.invoke()?.also { services[path] = it }
}
