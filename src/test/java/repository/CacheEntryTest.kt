package repository

import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import kotlinx.coroutines.runBlocking
import o.RepositoryQueryBlock
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Requests stored in the app's database under their url are read back, found, counted, and replaced under the same url. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class CacheEntryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun storedRequestsReadBackInOrderAndReplacedUnderTheirUrl() = runBlocking {
        val repository = ServiceLocator.userInfoProvider()
        assertNull(repository.lastEntryCoroutine())
        repository.postCoroutine("https://node.example/a", "{\"n\":1}")
        repository.postCoroutine("https://node.example/b", "{\"n\":2}")
        repository.postCoroutine("https://node.example/a", "{\"n\":3}")

        val b = CacheEntry("https://node.example/b", "{\"n\":2}")
        val a = CacheEntry("https://node.example/a", "{\"n\":3}")
        assertEquals(listOf(b, a), repository.listCoroutine())
        assertEquals(a, repository.lastEntryCoroutine())
        assertEquals(b, repository.providerQueryLambda())
        assertEquals(a, repository.pairCoroutine("https://node.example/a", "{\"n\":3}"))
        assertNull(repository.pairCoroutine("https://node.example/a", "{\"n\":1}"))
        assertEquals(2, RepositoryQueryBlock(repository)())
    }
}
