/*
 * Wraps GL10 texture calls so repeated requests skip redundant driver calls, using static flags
 * and the last bound texture id to remember what this class last set. The flags match GL state
 * only while changes go through this class; direct gl calls elsewhere leave them stale. resetState
 * disables every tracked capability and client array and clears the bound id, so it must run
 * before the cached checks can be relied on. The remaining helpers create, configure and upload to
 * the bound 2D texture.
 */
package com.solbelor.glengine.render;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLStateCache
{
    // Modes and capabilities
    private static boolean textureEnabled;
    private static boolean vertexArrayEnabled;
    private static boolean texCoordArrayEnabled;
    private static boolean colorArrayEnabled;
    private static boolean alphaTestEnabled;
    private static boolean scissorEnabled;
    
    // Bound data
    private static int boundTexture;
    
    public static void resetState(GL10 gl)
    {
        vertexArrayEnabled = false;
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        texCoordArrayEnabled = false;
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        textureEnabled = false;
        gl.glDisable(GL10.GL_TEXTURE_2D);
        colorArrayEnabled = false;
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        alphaTestEnabled = false;
        gl.glDisable(GL10.GL_ALPHA_TEST);
        scissorEnabled = false;
        gl.glDisable(GL10.GL_SCISSOR_TEST);
        // -1 makes the next bindTexture call, for any other id, reach GL.
        boundTexture = -1;
    }
    
    public static void enableTexture2D(GL10 gl)
    {
        if(!textureEnabled)
        {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            textureEnabled = true;
        }
    }
    
    public static void bindTexture(GL10 gl, int texture)
    {
        if(boundTexture != texture)
        {
            gl.glBindTexture(GL10.GL_TEXTURE_2D,  texture);
            boundTexture = texture;
        }
    }
    
    public static void genTextures(GL10 gl, IntBuffer buf)
    {
        // Writes one new texture name into buf.
        gl.glGenTextures(1, buf);
    }
    
    /**
     * Acts on whichever texture is bound now, so call it after bindTexture: linear filtering for
     * magnify and minify, edge clamping on both axes.
     */
    public static void setTextureFilterWrap(GL10 gl)
    {
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,  GL10.GL_TEXTURE_MAG_FILTER,  GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,  GL10.GL_TEXTURE_MIN_FILTER,  GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,  GL10.GL_TEXTURE_WRAP_S,  GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D,  GL10.GL_TEXTURE_WRAP_T,  GL10.GL_CLAMP_TO_EDGE);
    }
    
    /**
     * Doubles from 1 at least once, so the result is at least 2: value 5 gives 2, 4, 8 and returns
     * 8; value 8 returns 8; value 1 or 0 returns 2.
     */
    public static int nextPowerOfTwo(int value)
    {
        int ret = 1;
        do
        {   
            ret = ret << 1;
        } while(ret < value);
        
        return ret;
    }
    
    public static void texSubImage2D(GL10 gl, int width, int height, Buffer buf)
    {
        // Replaces mip level 0 from corner (0, 0) with RGBA pixels of one byte per channel, so buf
        // must hold at least width*height*4 bytes and the bound texture must already be that
        // large.
        gl.glTexSubImage2D(GL10.GL_TEXTURE_2D,  0,  0,  0,  width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
    }
}
