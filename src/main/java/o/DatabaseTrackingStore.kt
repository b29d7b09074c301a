package o

import com.prirero.android.domain.db.PrireRoDB

/** The [TrackingStore] in the app's database. */
class DatabaseTrackingStore(private val db: PrireRoDB) : TrackingStore
