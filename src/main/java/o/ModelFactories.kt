/*
 * Holds one process-wide instance each of the activation, password and account data models, each
 * wired to its own network data source.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.ActivationNetworkDataSource
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object ModelFactories {
    /**
     * Each model is built lazily on first access and then reused; Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val activation by lazy { ActivationDataModel(ActivationNetworkDataSource()) }
    private val password by lazy { PasswordDataModel(PasswordNetworkDataSource()) }
    private val account by lazy { AccountDataModel(AccountNetworkDataSource()) }

    @JvmStatic
    fun activation(): ActivationDataModel = activation
    @JvmStatic
    fun password(): PasswordDataModel<out PasswordNetworkDataSource> = password
    @JvmStatic
    fun account(): AccountDataModel<out AccountDataSource> = account
}
