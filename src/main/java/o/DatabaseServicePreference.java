/*
 * Adjusts span metadata for a database-type tag. Only when the inherited interceptTag returns
 * false does it derive a span type and an operation name from the tag value. Couchbase and
 * Elasticsearch values are skipped, and the method reports the tag as handled in every case.
 */
package o;

@Deprecated
public final class DatabaseServicePreference extends TagInterceptor {
    public DatabaseServicePreference() {
        setMatchingTag(SpanTags.Keys.DB_TYPE);
        setTargetTag("service.name");
    }

    /** Maps the database name to a span type and sets the operation name to "<name>.query". */
    @Override
    public final boolean interceptTag(TaggedSpan instrumentationTelemetry, String baseLoggingTelemetry, Object string) {
        if (!super.interceptTag(instrumentationTelemetry, baseLoggingTelemetry, string)) {
            // Couchbase and Elasticsearch values leave the span untouched but still fall through
            // to return true.
            if (!"couchbase".equals(string) && !"elasticsearch".equals(string)) {
                if ("mongo".equals(string)) {
                    instrumentationTelemetry.spanType = "mongodb";
                } else if ("cassandra".equals(string)) {
                    instrumentationTelemetry.spanType = "cassandra";
                } else if ("memcached".equals(string)) {
                    instrumentationTelemetry.spanType = "memcached";
                } else {
                    // Any other value, null included, falls back to sql. For example, "postgresql"
                    // gives type sql and operation "postgresql.query", while a null value yields
                    // "null.query".
                    instrumentationTelemetry.spanType = "sql";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(string));
                sb.append(".query");
                instrumentationTelemetry.operationName = sb.toString();
            }
            return true;
        }
        return true;
    }
}
