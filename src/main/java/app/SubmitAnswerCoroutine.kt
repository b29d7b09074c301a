package app

suspend fun QnaViewModel.submitAnswer(text: String, attemptOne: Boolean) {
    // Quiz answers skip the rate limit entirely and never touch the attempt counter.
    if (bReadyForQuiz) {
        sendQuizAnswer(text, attemptOne)
        return
    }

    //timeout(ms)
    val resetRestrictionTimeout = 1000 * 60L
    //Once the timeout has been reached reset so they can try again
    if (System.currentTimeMillis() - attemptTimeMillis >= resetRestrictionTimeout) {
        attemptCount = 0
    }
    //Prevent answering too many times or too quickly
    if (attemptCount < 2 || (System.currentTimeMillis() - attemptTimeMillis) >= resetRestrictionTimeout) {
        attemptCount++
        attemptTimeMillis = System.currentTimeMillis()
        sendAnswer(text, attemptOne, false)
        return
    }

    // Integer division truncates, so 45,300 ms left shows as 45.
    val timeLeftSeconds = (resetRestrictionTimeout - (System.currentTimeMillis() - attemptTimeMillis)) / 1000L
    val errorMessageLimit = authPreferences.read("qna.input.qna_limit")
        .replace(
            "{0}",
            "${timeLeftSeconds}"
        )
    _answers.value = answers.value + ErrorMessageItem(errorMessageLimit)
}
