/*
 * Defines the base for WebSocket messages that render themselves as JSON: subclasses supply the
 * type through getType(), callers may attach a reply id with expectResponseFromServer, and
 * toString serializes the whole message through one shared Jackson mapper, falling back to the
 * default Object string if serialization fails.
 */
package com.prirero.android.utils.websockets.model;

import o.LogFacade;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;


public abstract class WebSocketMessage implements Serializable {
    private static ObjectMapper objectMapper = ObjectMapperFactory.write();

    @JsonProperty("type")
    public abstract String getType();

    @JsonProperty("replyId")
    protected String replyId;
    protected String type;

    /**
     * Returns the same instance, so the reply id can be set inline in a chained expression;
     * passing null leaves the message without a reply id.
     */
    public WebSocketMessage expectResponseFromServer(String replyId) {
        this.replyId = replyId;
        return this;
    }

    @Override public String toString() {
        try {
            // Jackson reads the annotated getType() and replyId, so the JSON carries both under
            // the "type" and "replyId" keys.
            return objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            LogFacade.log(e);
        }
        // Reached only after a serialization failure has been logged.
        return super.toString();
    }
}
