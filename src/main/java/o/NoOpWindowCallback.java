/*
 * Holds the state for drawing a textured quad with OpenGL ES 2.0: an interleaved vertex buffer,
 * program and handle ids, and MVP and texture matrices. The constructor fills the buffer and
 * resets the texture matrix; compileShader and checkGlError need a current GL context on the
 * calling thread.
 */
package o;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class NoOpWindowCallback {
    /**
     * Four vertices of five floats each, x, y, z then u, v, running bottom-left, bottom-right,
     * top-left, top-right.
     */
    private static final float[] QUAD_VERTICES = {
        -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    };

    FloatBuffer vertexBuffer;
    int programId;
    int positionHandle;
    int texCoordHandle;
    int mvpHandle;
    int textureHandle;

    float[] mvpMatrix=new float [16];
    float[] textureMatrix = new float [16];

    int textureId= -12345;
    int frameIndex = 0;

    public NoOpWindowCallback(int i) {
        // 20 floats times 4 bytes gives 80 bytes, in native byte order as GL reads it.
        vertexBuffer=ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();
        // put leaves the position at 20; rewinding to 0 makes reads start at the first vertex.
        vertexBuffer.put(QUAD_VERTICES).position(0);

        Matrix.setIdentityM(this.textureMatrix, 0);
    }

    static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // On failure the shader is deleted and 0 returned, so callers must test for 0.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if(error != 0) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
