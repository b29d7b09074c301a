/*
 * Encodes and decodes the W3C traceparent header for span contexts. Injector formats a SpanContext
 * into one header; Extractor scans incoming headers, parses traceparent into trace id, span id and
 * a 0 or 1 sampling priority, and collects headers named in its configured key map as tags.
 * Extraction yields an ExtractedSpanContext when a nonzero trace id was found, else a TagContext
 * if any tags were found, else null.
 */
package o;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

final class W3CTraceContext {
    private static final String ZERO_FLAG = "0";
    private static final String ONE_FLAG = "1";

    static String zeroFlag() {
        return ZERO_FLAG;
    }

    static String oneFlag() {
        return ONE_FLAG;
    }

    public static final class Injector implements TraceCodec.Injector {
        @Override // o.TraceCodec.Injector
        public final void inject(SpanContext spanContext, HeaderSink headerSink) {
            try {
                // Writes version 00, then sixteen zero digits followed by the lowercase hex trace
                // id zero-padded to 16 digits, then the span id in hex padded the same way, then
                // flags "01" when samplingPriority is above zero, otherwise "00". If
                // NumberFormatException is thrown, no header is put.
                headerSink.put("traceparent", String.format("00-0000000000000000%016x-%016x-0%s", spanContext.traceId, spanContext.spanId, spanContext.samplingPriority() > 0 ? W3CTraceContext.oneFlag() : W3CTraceContext.zeroFlag()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public static final class Extractor implements TraceCodec.Extractor {
        /**
         * Maps trimmed, US-lowercased header names to the tag names their values are stored under.
         */
        private final Map<String, String> normalizedKeys = new HashMap();

        public Extractor(Map<String, String> map) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                this.normalizedKeys.put(entry.getKey().trim().toLowerCase(Locale.US), entry.getValue());
            }
        }

        @Override // o.TraceCodec.Extractor
        public final ExtractedContext extract(HeaderSource headerSource) {
            try {
                Map<String, String> tags = Collections.emptyMap();
                BigInteger traceId = BigInteger.ZERO;
                BigInteger spanId = BigInteger.ZERO;
                int samplingPriority = Integer.MIN_VALUE;
                Iterator<Map.Entry<String, String>> iterator = headerSource.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // Incoming names are lowercased but not trimmed, so a header name with
                    // surrounding spaces does not match normalizedKeys.
                    String lowerCase = entry.getKey().toLowerCase(Locale.US);
                    String value = entry.getValue();
                    if (value != null) {
                        if ("traceparent".equalsIgnoreCase(lowerCase)) {
                            String[] split = value.split("-");
                            // Headers without exactly four dash-separated parts, or with version
                            // ff, are skipped, and continue also bypasses the tag check below.
                            if (split.length != 4 || "ff".equals(split[0])) {
                                continue;
                            }
                            int length = split[1].length();
                            // A trace id longer than 32 digits resets any earlier parsed trace id
                            // to zero, so unless a later valid traceparent follows, no span
                            // context is returned.
                            if (length > 32) {
                                traceId = BigInteger.ZERO;
                                continue;
                            }
                            // only the low 16 hex digits of the trace id are kept
                            if (length > 16) {
                                String str = split[1];
                                split[1] = str.substring(length - 16);
                            }
                            traceId = TraceCodec.parseId(split[1], 16);
                            spanId = TraceCodec.parseId(split[2], 16);
                            // Flags are parsed as decimal: 01 gives 1, 00 or 03 give 0, and
                            // non-digits such as 0a throw NumberFormatException, which the outer
                            // catch turns into null.
                            samplingPriority = Integer.parseInt(split[3]) == 1 ? 1 : 0;
                        }
                        if (this.normalizedKeys.containsKey(lowerCase)) {
                            if (tags.isEmpty()) {
                                tags = new HashMap<>();
                            }
                            tags.put(this.normalizedKeys.get(lowerCase), TraceCodec.decodeValue(value));
                        }
                    }
                }
                if (!BigInteger.ZERO.equals(traceId)) {
                    ExtractedSpanContext extractedSpanContext = new ExtractedSpanContext(traceId, spanId, samplingPriority, null, Collections.emptyMap(), tags);
                    extractedSpanContext.extractedFlag.set(true);
                    return extractedSpanContext;
                } else if (!tags.isEmpty()) {
                    return new TagContext(null, tags);
                } else {
                    return null;
                }
            } catch (RuntimeException ignored) {
                return null;
            }
        }
    }
}
