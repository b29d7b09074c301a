package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

// Type reference for a list of JSON objects.
class SessionsNavLoadMapListReference : TypeReference<List<Map<String, Any?>>>()
