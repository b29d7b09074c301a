package o;

/** A part of ResourceEvents or DnsEvents; it declares no members. */
public interface KeyConfiguration {
}
