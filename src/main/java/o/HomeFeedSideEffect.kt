package o

/** Something the home feed's view model asks its screen to do once (written from HomeFeedUiState). */
interface HomeFeedSideEffect
