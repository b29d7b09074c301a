package o

import androidx.room.RoomDatabase

object Paddings {
    /**
     * Built from three paddings of 4, 4 and 0 dp, in that order.
     */
    val padding = PaddingValues(
        paddingOf(androidDp(4.0f)) as RoomDatabase.IconCompatParcelizer,
        paddingOf(androidDp(4.0f)) as RoomDatabase.IconCompatParcelizer,
        paddingOf(androidDp(0.0f)) as RoomDatabase.IconCompatParcelizer
    )
}
