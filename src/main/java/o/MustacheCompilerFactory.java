package o;

import com.samskivert.mustache.Mustache;

/** Compiles Mustache templates with JMustache's compiler. */
public final class MustacheCompilerFactory {

    private final Mustache.Compiler compiler;

    private MustacheCompilerFactory(Mustache.Compiler compiler) {
        this.compiler = compiler;
    }

    public static MustacheCompilerFactory create() {
        return new MustacheCompilerFactory(Mustache.compiler());
    }

    /** Missing variables render as the given value instead of failing. */
    public MustacheCompilerFactory withDefaultValue(String value) {
        return new MustacheCompilerFactory(compiler.defaultValue(value));
    }

    public CompiledTemplate compile(String template) {
        return new CompiledTemplate(compiler.compile(template));
    }
}
