package o

/** The interactions panel of a live stream's state (StreamUiState); no file reads a field of it. */
class InteractionsUiState
