package o;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.io.Writer;

/**
 * A compiled Mustache template (the engine is JMustache), with the project's template functions:
 * a {@link Function} put into the render values under a name is run for a section of that name,
 * {@code {{#name}}...{{/name}}}, and gets the section as a {@link Fragment}.
 */
public final class CompiledTemplate {

    private final Template template;

    CompiledTemplate(Template template) {
        this.template = template;
    }

    /** Renders the template with the given values. */
    public String execute(Object context) {
        return template.execute(context);
    }

    /** The body of a section handed to a template function. */
    public static final class Fragment {

        private final Template.Fragment fragment;

        Fragment(Template.Fragment fragment) {
            this.fragment = fragment;
        }

        /** Renders the section with the current values into the writer. */
        public void render(Writer out) {
            fragment.execute(out);
        }

        public void renderTo(Writer out) {
            fragment.execute(out);
        }

        public void execute(Writer out) {
            fragment.execute(out);
        }

        /** The section's template text, not rendered. */
        public String source() {
            return fragment.decompile();
        }

        public String asString() {
            return fragment.decompile();
        }

        public Object context() {
            return fragment.context();
        }

        @Override
        public String toString() {
            return fragment.decompile();
        }
    }

    /** A template function: renders the section it is called for into the writer. */
    public interface Function extends Mustache.Lambda {

        void render(Fragment fragment, Object context, Writer out) throws IOException;

        @Override
        default void execute(Template.Fragment fragment, Writer out) throws IOException {
            render(new Fragment(fragment), fragment.context(), out);
        }
    }

    /** A template function written as a class that overrides execute. */
    public abstract static class Lambda implements Function {

        public abstract void execute(Fragment fragment, Object context, Writer out) throws IOException;

        @Override
        public final void render(Fragment fragment, Object context, Writer out) throws IOException {
            execute(fragment, context, out);
        }
    }
}
