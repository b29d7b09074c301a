/*
 * Declares EventLock, an interface with no members.
 */
package o

interface EventLock
