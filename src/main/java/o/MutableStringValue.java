/*
 * Extends HttpMessage with a setter and getter for one string value.
 */
package o;

public interface MutableStringValue extends HttpMessage {

	void setValue(String value);
	
	String getValue();

}
