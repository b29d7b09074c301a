/*
 * Suspending extension on QnaViewModel that writes the given text to answer.
 */
package app

suspend fun QnaViewModel.writeAnswer(text: String) {
    answer.write(text)
}
