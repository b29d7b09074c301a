package o;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.prirero.android.utils.DateWithPattern;
import com.prirero.android.utils.TemplateToString;
import com.prirero.android.utils.ToJson;
import com.prirero.android.utils.TrimLastChar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Server templates render with their values, and the template functions render their sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MustacheTemplateTest {

    @Test
    public void templateRendersValuesAndTheDefaultForMissingOnes() {
        CompiledTemplate template = MustacheCompilerFactory.create().withDefaultValue("?")
                .compile("Hello {{name}}, room {{room}}");
        Map<String, Object> values = new HashMap<>();
        values.put("name", "Ann");
        assertEquals("Hello Ann, room ?", template.execute(values));
    }

    @Test
    public void templateFunctionsRenderTheirSections() {
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
        try {
            Map<String, Object> values = new HashMap<>();
            values.put("name", "Ann");
            values.put("trim", new TrimLastChar());
            values.put("date", new DateWithPattern());
            values.put("source", new TemplateToString());
            CompiledTemplate template = MustacheCompilerFactory.create().withDefaultValue("").compile(
                    "{{#trim}}{{name}},{{/trim}}|{{#date}}dd, MM, yyyy,172800{{/date}}|"
                            + "{{#date}}dd,soon{{/date}}|{{#source}}{{name}}{{/source}}");
            // A pattern with commas keeps them; a timestamp that is no number renders nothing.
            assertEquals("Ann|03, 01, 1970||{{name}}", template.execute(values));
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void toJsonWritesTheValueAtItsPathAndNothingForAPathThatEndsEarly() {
        Map<String, Object> values = new HashMap<>();
        values.put("json", new ToJson());
        values.put("room", Collections.singletonMap("seats", 12));
        values.put("name", "Ann");
        values.put("seats", Collections.singletonMap("free", 3));
        CompiledTemplate template = MustacheCompilerFactory.create().withDefaultValue("")
                .compile("{{#json}}room.seats{{/json}}|{{#json}}name.seats{{/json}}");
        // "name" is text, so "name.seats" reaches nothing, not the top-level "seats".
        assertEquals("12|", template.execute(values));
    }
}
