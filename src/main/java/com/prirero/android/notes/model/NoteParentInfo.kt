package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * The document a note belongs to, as its parent app script returns it: a title and the raw
 * actions ("method" and "params" maps). The app script actions made from the runscript entries
 * are collected in actions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteParentInfo : Serializable {

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("actions")
    var actionsData: MutableList<MutableMap<String, Any>> = mutableListOf()

    @JsonIgnore
    var actions: MutableList<AppScriptInfo> = mutableListOf()
}
