/*
 * Builds one shared Jackson ObjectMapper on first request and hands the same object to every later
 * caller through getMapper and its alias methods. The mapper uses lenient parsing and ignores
 * unknown properties. It maps only fields, names them in snake case with any leading underscore
 * kept, and leaves nulls out of its output. A module wraps the default deserializer for
 * SpotManRowNavDoc so that type goes through its own deserializer. Creation happens under the
 * class lock, so concurrent first calls still build only one mapper.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public class ObjectMapperFactory {
    /**
     * Set inside createMapper and read by getMapper; once it is non-null, every caller receives
     * this same mapper.
     */
    private static ObjectMapper cachedMapper = null;
    private static ObjectMapperFactory instance = null;

    static class PrireRoJsonNamingStrategy extends PropertyNamingStrategy.SnakeCaseStrategy {
        private static final long serialVersionUID = -1588956539856794316L;

        private PrireRoJsonNamingStrategy() {
        }

        // Snake-cases the name but keeps a leading underscore (e.g. "_id")
        @Override
        public String translate(String str) {
            String str2 = super.translate(str);
            // Assumes a non-empty property name, because charAt(0) is read without a length check;
            // a name such as "docId" takes this branch and comes back as "doc_id".
            if (str.charAt(0) != '_') {
                return str2;
            }
            return '_' + str2;
        }
    }

    private ObjectMapperFactory() {
    }

    private static ObjectMapperFactory getInstance() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                instance = new ObjectMapperFactory();
            }
        }
        return instance;
    }

    /**
     * Holds the class lock for both lazy steps, so the factory and then the mapper are each
     * created at most once, even when calls race.
     */
    public static ObjectMapper getMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                getInstance();
            }
            if (cachedMapper == null) {
                cachedMapper = instance.createMapper();
            }
        }
        return cachedMapper;
    }

    // The callers name the same shared mapper in these other ways too.
    public static ObjectMapper getObjectMapper() { return getMapper(); }
    public static ObjectMapper objectMapper() { return getMapper(); }
    public static ObjectMapper mapper() { return getMapper(); }
    public static ObjectMapper write() { return getMapper(); }
    public static ObjectMapper get() { return getMapper(); }
    public static ObjectMapper create() { return getMapper(); }
    public static ObjectMapper getDefaultObjectMapper() { return getMapper(); }
    public static void init() { getMapper(); }

    /**
     * Also locks on the factory instance, nested inside getMapper's class lock. The mapper is
     * stored in cachedMapper before it is configured, so later calls configure the shared object.
     */
    private ObjectMapper createMapper() {
        synchronized (this) {
            ObjectMapper objectMapper = new ObjectMapper();
            cachedMapper = objectMapper;
            objectMapper.registerModule(new KotlinModule.Builder().build());
            // Dates are written as text instead of numeric timestamps.
            cachedMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
            // JSON keys with no matching field are skipped rather than failing the read.
            cachedMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // These three parser features accept relaxed JSON: unquoted field names, comments and
            // single-quoted strings.
            cachedMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            cachedMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            cachedMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
            // Properties whose value is null are left out when writing.
            cachedMapper.setDefaultPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));
            cachedMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());
            // Starts from the default checker, turns off detection of getters, setters, is-getters
            // and creators, then detects fields of any visibility, so only fields, private ones
            // included, become JSON properties.
            VisibilityChecker<?> visibility = cachedMapper.getSerializationConfig().getDefaultVisibilityChecker();
            visibility = visibility.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
            visibility = visibility.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
            cachedMapper.setVisibilityChecker(visibility);
            SimpleModule rdMod = new SimpleModule();
            // Row nav docs need their own deserializer wrapped around the default one
            rdMod.setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription desc, JsonDeserializer<?> deserializer) {
                    // The identity comparison matches SpotManRowNavDoc itself only; subclasses
                    // keep the plain deserializer.
                    if (desc.getBeanClass() == SpotManRowNavDoc.class) {
                        return new SpotManRowNavDocDeserializer(deserializer);
                    }
                    return deserializer;
                }
            });
            cachedMapper.registerModule(rdMod);
        }
        return cachedMapper;
    }
}
