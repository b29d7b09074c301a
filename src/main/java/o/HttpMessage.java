package o;

import java.util.Iterator;

/**
 * Through getHeader, each header name maps to a single String; the body is raw bytes with no
 * charset attached.
 */
public interface HttpMessage {
    
    /**
     * Check whether the header is defined.
     * @param name The name of the header to check.
     * @return True if present, false if missing.
     */
    boolean hasHeader(String name);

    /**
     * Add a header.
     * @param name  The name of the header.
     * @param value The value of the header.
     */
    void addHeader(String name, String value);

    /**
     * Get a header.
     * @param name The name of the header to get.
     * @return     The matching header.
     */
    String getHeader(String name);

    /**
     * Get the header names.
     * @return The names of the headers.
     */
    Iterator<String> headerNames();

    /**
     * Set the body of this message.
     * @param body The body to be set.
     */
    void setBody(byte[] body);

    /**
     * Get the body of this message.
     * @return The body of this message.
     */
    byte[] getBody();
}
