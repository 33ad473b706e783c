/*
 * Accumulates textured, coloured quads in direct, native-order buffers laid out for GL vertex
 * arrays: per quad, four 2D vertices, four UV pairs, four RGBA colours and six indices forming two
 * triangles. addSprite and addSpriteRect write quad number quadCount with absolute puts, which
 * leave buffer positions at zero, then advance quadCount. clear rewinds the count so the next
 * frame overwrites old data. getIndexCount tells the renderer how many indices to draw. The
 * constructor fills the index buffer once for the whole capacity.
 */
package com.solbelor.glengine.texture;

import android.graphics.Rect;

import com.solbelor.glengine.render.Color;
import com.solbelor.glengine.screen.ScreenConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/*
 * Stores vertices of multiple quads.
 */
public class QuadBuffer
{
    /**
     * Eight floats per quad: x,y for the bottom-left, bottom-right, top-right and top-left
     * corners, in GL coordinates with the origin at the bottom-left.
     */
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;
    /**
     * Sixteen floats per quad: one premultiplied RGBA colour, repeated for each of the four
     * vertices.
     */
    protected FloatBuffer colorBuffer;
    protected ShortBuffer indexBuffer;
    protected int capacity; // how many quads can be stored in buffer.
    protected int quadCount; // how many quads in buffer now
    protected int textureId;

    public QuadBuffer()
    {
        this(100);
    }

    public void setTextureId(int textureId)
    {
        this.textureId = textureId;
    }

    public void clear()
    {
        // Only the count resets; stale floats stay in the buffers but lie beyond getIndexCount.
        quadCount = 0;
    }

    /**
     * @param capacity
     *            -- how many quads can be stored in buffer
     */
    public QuadBuffer(int capacity)
    {
        this.capacity = capacity;
        // capacity quads times 8 floats times 4 bytes; the default of 100 quads gives 3200 bytes.
        ByteBuffer vbb = ByteBuffer.allocateDirect(this.capacity * 8 * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();

        ByteBuffer tbb = ByteBuffer.allocateDirect(this.capacity * 8 * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();

        // 64 bytes per quad is 16 floats of 4 bytes each.
        ByteBuffer colorbb = ByteBuffer.allocateDirect(this.capacity * 64);
        colorbb.order(ByteOrder.nativeOrder());
        colorBuffer = colorbb.asFloatBuffer();

        // Six 2-byte indices per quad.
        ByteBuffer ibb = ByteBuffer.allocateDirect(this.capacity * 6 * 2);
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        // Indices depend only on capacity, so they are written once here and never change.
        fillIndices();

        quadCount = 0;
    }

    public void addSpriteRect(TextureRegion textureRegion, Rect srcRect,
            Rect dstRect, Color color)
    {
        float[] uvs = textureRegion.getUVs();
        int scaleX = textureRegion.isFlipX() ? -1 : 1;
        int scaleY = textureRegion.isFlipY() ? -1 : 1;
        float powerWidth = textureRegion.getTexture().getWidth();
        float powerHeight = textureRegion.getTexture().getHeight();
        float u1, v1, u2, v2;
        // Without srcRect the whole region is used: start at its top-left UV and extend by its
        // unscaled pixel size. After flip(), uvs[0] holds the right edge, so the negative scaleX
        // steps back to the left edge and the image is mirrored.
        if (srcRect == null)
        {
            u1 = uvs[0];
            v1 = uvs[7];
            u2 = u1 + (scaleX * textureRegion.regionWidth) / powerWidth;
            v2 = v1 + (scaleY * textureRegion.regionHeight) / powerHeight;
        }
        else
        {
            // srcRect is in displayed pixels of the scaled region, and this ratio converts back to
            // texture pixels. Example: regionWidth 64 at scale 2 gives getWidth 128 and a ratio of
            // 0.5, so srcRect.left 32 becomes 16 texels, or 0.125 of a 128-wide texture.
            float regionWidthRatio = textureRegion.regionWidth
                    / textureRegion.getWidth();
            float regionHeightRatio = textureRegion.regionHeight
                    / textureRegion.getHeight();

            u1 = uvs[0] + (scaleX * srcRect.left * regionWidthRatio)
                    / powerWidth;
            v1 = uvs[7] + (scaleY * srcRect.top * regionHeightRatio)
                    / powerHeight;
            u2 = uvs[0] + (scaleX * srcRect.right * regionWidthRatio)
                    / powerWidth;
            v2 = uvs[7] + (scaleY * srcRect.bottom * regionHeightRatio)
                    / powerHeight;
        }
        // fill texCoords array
        texCoordBuffer.put(quadCount * 8, u1);
        // Bottom vertices take v2, the larger V from the lower bitmap rows, and top vertices take
        // v1, matching the vertex order written below.
        texCoordBuffer.put(quadCount * 8 + 1, v2);
        texCoordBuffer.put(quadCount * 8 + 2, u2);
        texCoordBuffer.put(quadCount * 8 + 3, v2);
        texCoordBuffer.put(quadCount * 8 + 4, u2);
        texCoordBuffer.put(quadCount * 8 + 5, v1);
        texCoordBuffer.put(quadCount * 8 + 6, u1);
        texCoordBuffer.put(quadCount * 8 + 7, v1);

        // the destiny x,y is same as sprite x,y
        float destWidth = dstRect.width();
        float destHeight = dstRect.height();
        // With screenHeight 800, top 100 and height 50, dy is 650 and dy2 is 700, so the quad's
        // lower edge sits at 650 in GL space.
        float dy = ScreenConfig.screenHeight - dstRect.top - destHeight;
        float dx = dstRect.left;
        float dx2 = dx + destWidth;
        float dy2 = dy + destHeight;
        // store a quad in vertices.
        vertexBuffer.put(quadCount * 8, dx);
        vertexBuffer.put(quadCount * 8 + 1, dy);
        vertexBuffer.put(quadCount * 8 + 2, dx2);
        vertexBuffer.put(quadCount * 8 + 3, dy);
        vertexBuffer.put(quadCount * 8 + 4, dx2);
        vertexBuffer.put(quadCount * 8 + 5, dy2);
        vertexBuffer.put(quadCount * 8 + 6, dx);
        vertexBuffer.put(quadCount * 8 + 7, dy2);

        float r, g, b, a;
        if (color == null)
        {
            // A null colour means opaque white, which leaves the texture untinted.
            r = g = b = a = 1.0f;
        }
        else
        {
            // alpha
            a = color.getAlpha() / 255.0f;
            // multiply rgb value by alpha.
            r = color.getRed() * a / 255.0f;
            g = color.getGreen() * a / 255.0f;
            b = color.getBlue() * a / 255.0f;
        }
        // Example: red 255, green 128, blue 0 with alpha 128 give a of about 0.502 and
        // premultiplied r 0.502, g 0.252, b 0.
        colorBuffer.put(quadCount * 16, r);
        colorBuffer.put(quadCount * 16 + 1, g);
        colorBuffer.put(quadCount * 16 + 2, b);
        colorBuffer.put(quadCount * 16 + 3, a);
        colorBuffer.put(quadCount * 16 + 4, r);
        colorBuffer.put(quadCount * 16 + 5, g);
        colorBuffer.put(quadCount * 16 + 6, b);
        colorBuffer.put(quadCount * 16 + 7, a);
        colorBuffer.put(quadCount * 16 + 8, r);
        colorBuffer.put(quadCount * 16 + 9, g);
        colorBuffer.put(quadCount * 16 + 10, b);
        colorBuffer.put(quadCount * 16 + 11, a);
        colorBuffer.put(quadCount * 16 + 12, r);
        colorBuffer.put(quadCount * 16 + 13, g);
        colorBuffer.put(quadCount * 16 + 14, b);
        colorBuffer.put(quadCount * 16 + 15, a);

        // Callers must keep quadCount below capacity, which isFull reports, because each write
        // indexes from the current quad onward.
        quadCount++;
    }

    public void addSprite(TextureRegion textureRegion, float x, float y,
            Color color)
    {
        // Copies the region's eight UVs unchanged; they are already in bottom-left, bottom-right,
        // top-right, top-left order, so a flip made with flip() carries over.
        for (int i = 0; i < 8; i++)
        {
            texCoordBuffer.put(quadCount * 8 + i, textureRegion.getUVs()[i]);
        }

        // Uses the scaled, truncated size from TextureRegion, so the quad is drawn at display
        // size.
        float width = textureRegion.getWidth();
        float height = textureRegion.getHeight();
        // GL origin is bottom-left, so flip y from top-left screen coordinates
        float dy = ScreenConfig.screenHeight - y - height;
        float dx = x;
        float dx2 = dx + width;
        float dy2 = dy + height;

        // store quad in vertices.
        vertexBuffer.put(quadCount * 8, dx);
        vertexBuffer.put(quadCount * 8 + 1, dy);
        vertexBuffer.put(quadCount * 8 + 2, dx2);
        vertexBuffer.put(quadCount * 8 + 3, dy);
        vertexBuffer.put(quadCount * 8 + 4, dx2);
        vertexBuffer.put(quadCount * 8 + 5, dy2);
        vertexBuffer.put(quadCount * 8 + 6, dx);
        vertexBuffer.put(quadCount * 8 + 7, dy2);

        float r, g, b, a;
        if (color == null)
        {
            r = g = b = a = 1.0f;
        }
        else
        {
            // alpha
            a = color.getAlpha() / 255.0f;
            // multiply rgb value by alpha.
            r = color.getRed() * a / 255.0f;
            g = color.getGreen() * a / 255.0f;
            b = color.getBlue() * a / 255.0f;
        }
        colorBuffer.put(quadCount * 16, r);
        colorBuffer.put(quadCount * 16 + 1, g);
        colorBuffer.put(quadCount * 16 + 2, b);
        colorBuffer.put(quadCount * 16 + 3, a);
        colorBuffer.put(quadCount * 16 + 4, r);
        colorBuffer.put(quadCount * 16 + 5, g);
        colorBuffer.put(quadCount * 16 + 6, b);
        colorBuffer.put(quadCount * 16 + 7, a);
        colorBuffer.put(quadCount * 16 + 8, r);
        colorBuffer.put(quadCount * 16 + 9, g);
        colorBuffer.put(quadCount * 16 + 10, b);
        colorBuffer.put(quadCount * 16 + 11, a);
        colorBuffer.put(quadCount * 16 + 12, r);
        colorBuffer.put(quadCount * 16 + 13, g);
        colorBuffer.put(quadCount * 16 + 14, b);
        colorBuffer.put(quadCount * 16 + 15, a);

        quadCount++;
    }

    protected void fillIndices()
    {
        // Quad i owns vertices 4i to 4i+3, and the triangles (0,1,3) and (3,1,2) cover it; quad 1
        // yields 4,5,7,7,5,6.
        for (int i = 0; i < capacity; i++)
        {
            // vertices sequence
            // 0---1
            // | |
            // | |
            // 3---2
            indexBuffer.put((short) (i * 4 + 0));
            indexBuffer.put((short) (i * 4 + 1));
            indexBuffer.put((short) (i * 4 + 3));
            indexBuffer.put((short) (i * 4 + 3));
            indexBuffer.put((short) (i * 4 + 1));
            indexBuffer.put((short) (i * 4 + 2));
        }
        // The relative puts advanced the position; rewinding it makes GL read from the first
        // index.
        indexBuffer.position(0);
    }

    public FloatBuffer getVertexBuffer()
    {
        return vertexBuffer;
    }

    public FloatBuffer getTexCoordBuffer()
    {
        return texCoordBuffer;
    }

    public ShortBuffer getIndexBuffer()
    {
        return indexBuffer;
    }

    public FloatBuffer getColorBuffer()
    {
        return colorBuffer;
    }

    public int getTextureId()
    {
        return textureId;
    }

    public int getIndexCount()
    {
        // Each quad is two triangles of three indices.
        return 6 * quadCount;
    }

    public boolean isFull()
    {
        return (quadCount == capacity);
    }

}
