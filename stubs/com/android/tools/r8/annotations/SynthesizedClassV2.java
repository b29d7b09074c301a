// Stand-in for R8's marker annotation on the classes it synthesizes (R8 writes it into its output;
// no served package holds it), so that the first commit's R8-made classes compile.
package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
