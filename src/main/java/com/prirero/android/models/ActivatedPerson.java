/*
 * Holds a person document read from a key-value map. Known keys are copied into typed fields, with
 * defaults for missing or null values, and the whole map is kept for the rest. newInstance is the
 * factory; updateInstance merges new values into an existing instance's map and rebuilds from it.
 * The key setters write straight into the kept map, so mapRepresentation shows them while the
 * typed fields stay as built.
 */
package com.prirero.android.models;

import o.LogFacade;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.HashMap;
import java.util.Map;


@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument {

    @JsonProperty("fname")
    private      String              fName;
    @JsonProperty("lname")
    private      String              lName;
    @JsonProperty("email")
    private      String              email;
    @JsonProperty("fp_status")
    private      String              fpStatus;
    @JsonProperty("do_not_track")
    private      boolean             doNotTrack;

    @JsonProperty("_ext")
    private      Map<String, Object> activatedPersonExtensionsMap;

    /**
     * Skipped by Jackson, so it is filled only through newInstance or setActivatedPersonMap.
     */
    @JsonIgnore
    private      Map<String, Object> activatedPersonMap;

    // Needed by the JSON object mapper; use newInstance() to create instances
    private ActivatedPerson() {}

    /**
     * Missing or null keys give "" for the strings, null for the revision, false for do_not_track
     * and a new empty map for _ext. The given map itself is kept, not copied, so later changes to
     * it show in mapRepresentation and getVaultEmail.
     */
    public static ActivatedPerson newInstance( Map documentMap ) {
        ActivatedPerson result = new ActivatedPerson();

        result.id               = getStringValueOrDefault( documentMap, "_id", "" );
        result.revision         = getStringValueOrDefault( documentMap, "_rev", null );
        result.fName            = getStringValueOrDefault( documentMap, "fname", "" );
        result.fpStatus         = getStringValueOrDefault( documentMap, "fp_status", "" );
        result.lName            = getStringValueOrDefault( documentMap, "lname", "" );
        result.doNotTrack       = getBooleanValueOrDefault( documentMap, "do_not_track", false );
        result.email            = getStringValueOrDefault( documentMap, "email", "" );
        result.activatedPersonExtensionsMap = getMapValueOrDefault( documentMap, "_ext", new HashMap<>() );

        result.setActivatedPersonMap( documentMap );     // Adding all the available parameters in the document to the private Map

        return result;
    }

    /**
     * Any non-null value is turned into text with String.valueOf, so the number 42 gives "42" and
     * true gives "true".
     */
    public static String getStringValueOrDefault( Map map, Object key, String defaultValue ) {
        return map.containsKey( key ) && map.get( key ) != null ? String.valueOf( map.get( key ) ) : defaultValue;
    }

    /**
     * Casts rather than parses: a stored string "true" throws ClassCastException, which is
     * reported and yields the default.
     */
    public static Boolean getBooleanValueOrDefault( Map map, Object key, Boolean defaultValue ) {
        try {
            return ( map.containsKey( key ) && map.get( key ) != null ) ? (Boolean) map.get( key ) : defaultValue;
        }
        catch ( ClassCastException ex ) {
            LogFacade.report( ex );
            return defaultValue;
        }
    }

    public static Map getMapValueOrDefault( Map map, Object key, Map defaultValue ) {
        try {
            return ( map.containsKey( key ) && map.get( key ) != null ) ? (Map) map.get( key ) : defaultValue;
        }
        catch ( ClassCastException ex ) {
            LogFacade.report( ex );
            return defaultValue;
        }
    }

    /**
     * putAll writes into the existing instance's own map. documentToUpdate's map therefore also
     * shows the new values while its fields keep the old ones, and the result shares that map. For
     * example, fname "Ann" merged with {fname: "Bo"} gives a new instance whose getFName() is
     * "Bo"; a key mapped to null resets that string field to "".
     */
    public static ActivatedPerson updateInstance( final ActivatedPerson documentToUpdate, final Map map ) throws NullPointerException {
        if ( ( documentToUpdate == null ) || ( map == null ) ) {
            throw new NullPointerException( "documentToUpdate or values are NULL" );
        }
        Map<String, Object> updatedMap = documentToUpdate.mapRepresentation();
        updatedMap.putAll( map );
        return ActivatedPerson.newInstance( updatedMap );
    }

    public Map<String, Object> mapRepresentation() {
        return activatedPersonMap;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Reads the kept map at call time, unlike getEmail, which returns the value copied when the
     * instance was built.
     */
    public String getVaultEmail() {
        return getStringValueOrDefault( activatedPersonMap, "email", "" );
    }

    public String getFName() {
        return fName;
    }

    public String getFpStatus() {
        return fpStatus;
    }

    public String getLName() {
        return lName;
    }

    public Map<String, Object> getActivatedPersonExtensionsMap() {
        return activatedPersonExtensionsMap;
    }

    public void setActivatedPersonExtensionsMap( final Map activatedPersonExtensionsMap ) {
        this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
    }

    public void setServerAuthKey( final String serverAuthKey ) {
        activatedPersonMap.put( "auth_key", serverAuthKey );
    }

    public void setPrivateKey( String private_key ) {
        activatedPersonMap.put( "private_key", private_key );
    }

    public void setActivatedPersonMap( final Map activatedPersonMap ) {
        this.activatedPersonMap = activatedPersonMap;
    }
}
