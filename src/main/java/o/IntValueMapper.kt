package o

/**
 * Maps a [Number] value to its `Int` value.
 */
val IntValueMapper = { value: Any? ->
    (value as Number).toInt()
}
