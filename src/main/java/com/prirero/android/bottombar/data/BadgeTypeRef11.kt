/*
 * Jackson type token for Badge, used to decode BadgeLoadLambda's observed cache stream.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

internal
class BadgeTypeRef11 : TypeReference<Badge>()
