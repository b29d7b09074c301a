/*
 * Single shared LifecycleEvent instance with no fields of its own.
 */
package o

object StatelessLifecycleEvent : LifecycleEvent()
