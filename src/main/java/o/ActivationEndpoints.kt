package o

import app.ActivationPagePresenter
import java.io.IOException

/** The addresses of the activation services, as the activation config gives them. */
object ActivationEndpoints {

    /** The endpoint of the activation page on show (the email page, standard or account login). */
    @JvmStatic
    @Throws(IOException::class)
    fun emailActivation(): String =
        ActivationPagePresenter.activationInfo.pages.getOrNull(ActivationPagePresenter.pageIndex)?.endpoint
            ?: throw IOException("The activation config gives this page no endpoint")
}
