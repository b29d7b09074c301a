package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A navigation document: the server's description of one screen. Its navtype picks the screen
 * (see NavDirectionsType.fromNavString); the rest configures it. Passed between screens in the
 * "nav_doc" argument. Read as NavDoc, a document comes out as the subclass its navtype names
 * (each subclass is listed below with its navtypes), or as a plain NavDoc.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "navtype",
        visible = true, defaultImpl = NavDoc.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = "enum_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, names = {"conversation_nav", "newmessage_nav"}),
        @JsonSubTypes.Type(value = com.prirero.android.modules.meeting.data.MeetingNavDoc.class, name = "newmeeting_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, names = {"", "scan_nav"}),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = "document_nav"),
        @JsonSubTypes.Type(value = SearchableAndFilterableNavDoc.class, name = "list_nav"),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = "sessionslist_nav"),
        @JsonSubTypes.Type(value = AgendaNavDoc.class, name = "agenda_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = "blocks_list_nav"),
        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = "scanner_nav"),
        @JsonSubTypes.Type(value = com.prirero.android.notes.model.NoteNavDoc.class, name = "note_nav"),
        @JsonSubTypes.Type(value = MediaNavDoc.class, name = "media_nav")
})
@JsonTypeIdResolver(NavDoc.NavTypes.class)
public class NavDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    protected String id;

    @JsonProperty("navtype")
    protected String navtype;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("fp_type")
    protected String fpType;

    @JsonProperty("analytic_params")
    protected Map<String, Object> analyticParams;

    @JsonProperty("ds")
    protected DataSource dataSource;

    @JsonProperty("remote_ds")
    protected Map<String, Object> remoteDs;

    @JsonProperty("remote_ds_filters")
    protected Map<String, Object> remoteDsFilters;

    @JsonProperty("ds_context")
    protected Map<String, Object> dsContext;

    @JsonProperty("i18n")
    protected Map<String, Object> i18n;

    @JsonProperty("mustache_templates")
    protected Map<String, Object> mustacheTemplates;

    @JsonProperty("render_info")
    protected RenderInfo renderInfo;

    @JsonProperty("toolbar")
    protected List<ToolbarItem> toolbar;

    @JsonProperty("nav_bar_actions")
    protected List<NavigationBarAction> navigationBarActions;

    @JsonProperty("nav_events")
    protected List<NavEvent> navEventSpecs;

    @JsonProperty("fullscreen")
    protected boolean fullscreen;

    @JsonProperty("grid_layout")
    protected boolean gridLayout;

    @JsonIgnore
    private transient SourceLoader sourceLoader;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNavtype() {
        return navtype;
    }

    /**
     * The screen this document opens, from its navtype (and, for the home feed, its id).
     */
    @JsonIgnore
    public NavDirectionsType getNavDirectionsType() {
        return NavDirectionsType.fromNavString(id, navtype);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFpType() {
        return fpType;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() {
        return remoteDsFilters;
    }

    /**
     * Never null.
     */
    public Map<String, Object> getDsContext() {
        if (dsContext == null)
            dsContext = new HashMap<>();

        return dsContext;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    /**
     * Never null.
     */
    public Map<String, Object> getMustacheTemplates() {
        if (mustacheTemplates == null)
            mustacheTemplates = new HashMap<>();

        return mustacheTemplates;
    }

    /**
     * The template stored under the key, or null when there is none or it is not a string.
     */
    public String getMustacheTemplate(String key) {
        Object template = getMustacheTemplates().get(key);
        return template instanceof String ? (String) template : null;
    }

    /**
     * Never null: a document without render info renders with its own templates.
     */
    public RenderInfo getRenderInfo() {
        if (renderInfo == null) {
            renderInfo = new RenderInfo();
            renderInfo.mustacheTemplates = getMustacheTemplates();
        }

        return renderInfo;
    }

    /**
     * Never null.
     */
    public List<ToolbarItem> getToolbar() {
        if (toolbar == null)
            toolbar = new ArrayList<>();

        return toolbar;
    }

    /**
     * Never null.
     */
    public List<NavigationBarAction> getNavigationBarActions() {
        if (navigationBarActions == null)
            navigationBarActions = new ArrayList<>();

        return navigationBarActions;
    }

    /**
     * Never null.
     */
    public List<NavEvent> getNavEventSpecs() {
        if (navEventSpecs == null)
            navEventSpecs = new ArrayList<>();

        return navEventSpecs;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean useGridLayout() {
        return gridLayout;
    }

    /**
     * The loader of this document's data source, made on first use; null without a data source.
     */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        if (sourceLoader == null && dataSource != null)
            sourceLoader = SourceLoader.forDataSource(dataSource, id);

        return sourceLoader;
    }

    /**
     * How the rows of a list document are rendered.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RenderInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("mustache_templates")
        protected Map<String, Object> mustacheTemplates;

        @JsonProperty("pagination_templates")
        protected PaginationTemplates paginationTemplates;

        /**
         * Never null.
         */
        public Map<String, Object> getMustacheTemplates() {
            if (mustacheTemplates == null)
                mustacheTemplates = new HashMap<>();

            return mustacheTemplates;
        }

        /**
         * Never null.
         */
        public PaginationTemplates getPaginationTemplates() {
            if (paginationTemplates == null)
                paginationTemplates = new PaginationTemplates();

            return paginationTemplates;
        }

        /**
         * Templates that give each row its page key, and the page to show first.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PaginationTemplates implements Serializable {

            private static final long serialVersionUID = 1L;

            @JsonProperty("key")
            protected String key;

            @JsonProperty("start_page_key")
            protected String startPageKey;

            @JsonProperty("title")
            protected String title;

            public String getKey() {
                return key;
            }

            public String getStartPageKey() {
                return startPageKey;
            }

            /** The template of a page's title, rendered with the page's first row and its key. */
            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Picks the subclass by the names listed above. Jackson's own lookup drops the empty name,
     * the web view's navtype, so it reads that document as a plain NavDoc; here it is a name
     * like the others. An unlisted navtype gives no class, and the plain NavDoc is read.
     */
    static class NavTypes extends TypeIdResolverBase {
        @Override
        public JavaType typeFromId(DatabindContext context, String id) {
            for (JsonSubTypes.Type type : NavDoc.class.getAnnotation(JsonSubTypes.class).value()) {
                // name() is "" where a type lists names(), so "" is looked up in names() alone.
                if (Arrays.asList(type.names()).contains(id) || !id.isEmpty() && type.name().equals(id)) {
                    return context.constructType(type.value());
                }
            }
            return null;
        }

        // The navtype is a property of the document itself, so no id is ever written.
        @Override
        public String idFromValue(Object value) {
            return value.getClass().getSimpleName();
        }

        @Override
        public String idFromValueAndType(Object value, Class<?> type) {
            return type.getSimpleName();
        }

        @Override
        public JsonTypeInfo.Id getMechanism() {
            return JsonTypeInfo.Id.NAME;
        }
    }
}
