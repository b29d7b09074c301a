/*
 * Marker type joining shared and DNS configuration without adding members.
 */
package o;

public interface DnsEvents extends SharedConfiguration, DnsConfiguration {

}
