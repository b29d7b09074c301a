package com.prirero.android.models
// TEMPORARY hP09 probe, to be deleted
open class SpotManRowNavDoc
