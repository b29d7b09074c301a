/*
 * Names three sort orders: by upvotes, newest time first, or oldest time first.
 */
package com.prirero.android.ui.livestream.state

enum class QnASorting {
    Upvotes,
    TimeDescending,
    TimeAscending
}
