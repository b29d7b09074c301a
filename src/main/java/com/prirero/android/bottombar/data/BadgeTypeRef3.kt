/*
 * Jackson type token that lets generic deserialization target Badge.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

internal
class BadgeTypeRef3 : TypeReference<Badge>()
