package o

/** The translation panel of a live stream's state (StreamUiState); no file reads a field of it. */
class TranslationUiState
