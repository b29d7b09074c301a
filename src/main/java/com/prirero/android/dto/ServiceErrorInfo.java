/*
 * Parses a server error body, with JSON "error" and "error_code", into an object. Field detection
 * is off, so Jackson binds through the annotated getters and the setters. A null body or one that
 * cannot be parsed gives the shared nullStateObject, whose text and code are both null.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.Serializable;

import o.LogFacade;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable {
	private static final long serialVersionUID = 8864845309405215121L;

	/**
	 * A single shared instance returned for null or unparsable responses; callers get the same
	 * object each time.
	 */
	public static ServiceErrorInfo nullStateObject = new ServiceErrorInfo();

	protected String errorText = null;

	protected Integer errorCode = null;

	public ServiceErrorInfo() {
		super();
	}
	
	/**
	 * Reads a body such as {"error":"x","error_code":5} into text "x" and code 5. An IOException
	 * is logged, and the shared empty instance is returned instead of the exception.
	 */
	public static ServiceErrorInfo fromErrorResponse(String errorResponse){
		if(errorResponse == null){
			return nullStateObject;
		}
		
		try {
			return ObjectMapperFactory.getObjectMapper().readValue(errorResponse, ServiceErrorInfo.class);
		} catch (IOException e) {
			LogFacade.error("Unable to parse server error response", e);
			return nullStateObject;
		}
		
	}

	@JsonIgnore
	public boolean isErrorCodePresent() {
		// False for nullStateObject and for any body that has no "error_code".
		return this.errorCode != null;
	}

	@JsonProperty("error_code")
	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@JsonProperty("error")
	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ServiceErrorInfo{");
		sb.append("errorText='").append(errorText).append('\'');
		sb.append(", errorCode=").append(errorCode);
		sb.append('}');
		return sb.toString();
	}
}
