package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NonEmptyFlowTest {
    @Test
    fun dropsEmptyTextAndKeepsTheRestInOrder() = runBlocking {
        assertEquals(listOf<CharSequence>("a", "b"), NonEmptyFlow(flowOf("a", "", "b")).toList())
    }
}
