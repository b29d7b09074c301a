package com.prirero.android.contentupdates

/** The server's content-change API (Retrofit). */
interface ContentChangeService
