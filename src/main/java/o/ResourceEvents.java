/*
 * Marker type merging shared, failure, extended, body and key configuration, adding nothing.
 */
package o;

public  interface ResourceEvents extends SharedConfiguration, FailureConfiguration, ExtendedConfiguration, BodyConfiguration, KeyConfiguration {

}
