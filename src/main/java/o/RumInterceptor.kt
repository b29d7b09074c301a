/*
 * A ContentSection built from a fresh random UUID string and an empty sequence.
 */
package o

import java.util.UUID
import o.ContentSection

import kotlin.sequences.emptySequence

class RumInterceptor : ContentSection(UUID.randomUUID().toString(), emptySequence())
